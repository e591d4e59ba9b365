package app.support;

public final class BooleanLiveData extends androidx.lifecycle.LiveData<Boolean> {

    @Override
    public final void onActive() {
        boolean isBgWorkout = Constants.isBgWorkout;
        if (isBgWorkout) {
            setValue( isBgWorkout );
            Constants.isBgWorkout = false;
        }
    }

}

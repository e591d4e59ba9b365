package app.support;

public final class BooleanLiveData extends androidx.lifecycle.C_2<Boolean> {

    @Override
    public final void e() {
        boolean isBgWorkout = Constants.isBgWorkout;
        if (isBgWorkout) {
            h( isBgWorkout );
            Constants.isBgWorkout = false;
        }
    }

}

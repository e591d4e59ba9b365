/*
 * Sends true to observers once, when it becomes active while FeedbackState has feedback pending,
 * and then clears that pending flag.
 */
package app.support;

import lib.workout.app.framework.utils.FeedbackState;

public final class BooleanLiveData extends androidx.lifecycle.LiveData<Boolean> {

    @Override
    public final void onActive() {
        boolean isBgWorkout = FeedbackState.feedbackPending;
        if (isBgWorkout) {
            setValue( isBgWorkout );
            FeedbackState.feedbackPending = false;
        }
    }

}

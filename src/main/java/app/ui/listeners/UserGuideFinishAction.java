/*
 * Animation-end action for the guide success screen that starts the workout.
 */
package app.ui.listeners;

import app.ui.actions.FinishAction;

import ralrerio.dumbbellapp.homeworkout.ui.activity.NewUserGuideSuccessActivity;

import kotlin.reflect.KProperty;

public final class UserGuideFinishAction extends FinishAction {
    public final NewUserGuideSuccessActivity activity;
    public UserGuideFinishAction(NewUserGuideSuccessActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFinish() {
        activity.startWorkout();
    }
}

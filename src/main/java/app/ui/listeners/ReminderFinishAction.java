/*
 * Animation-end action for the first-reminder screen. It finishes the activity, then clears the
 * bottom panel's animator listener.
 */
package app.ui.listeners;

import android.view.ViewPropertyAnimator;

import app.ui.actions.FinishAction;

import ralrerio.dumbbellapp.homeworkout.ui.activity.SetFirstReminderActivity;

import kotlin.reflect.KProperty;

public final class ReminderFinishAction extends FinishAction {
    public final SetFirstReminderActivity activity;
    public ReminderFinishAction(SetFirstReminderActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFinish() {
        SetFirstReminderActivity a = activity;
        (a).finish();
        ViewPropertyAnimator bottomAnim = a.getBinding().bottomLayout.animate();
        // The view's animator keeps its listener across animations, so clearing it stops later
        // bottom-panel animations from calling onFinish again.
        bottomAnim.setListener( null);
    }
}

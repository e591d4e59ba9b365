/*
 * Animation-end action for the music screen. It finishes the activity, then clears the content
 * view's animator listener.
 */
package app.ui.listeners;

import android.view.ViewPropertyAnimator;

import app.ui.actions.FinishAction;

import ralrerio.dumbbellapp.homeworkout.ui.activity.MusicActivity;

import kotlin.reflect.KProperty;

public final class MusicFinishAction extends FinishAction {
    public final MusicActivity activity;
    public MusicFinishAction(MusicActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFinish() {
        activity.finish();
        ViewPropertyAnimator finishAction = activity.getBinding().contentLayout.animate();
        // A ViewPropertyAnimator keeps its listener across animations of the same view, so
        // clearing it stops later animations from calling onFinish again.
        finishAction.setListener(null);
    }
}

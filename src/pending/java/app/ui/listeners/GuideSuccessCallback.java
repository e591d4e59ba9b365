/*
 * Drives the progress steps of the guide success screen and its exit. Steps 10, 29 and 60 each set
 * a title, play the progress animation, and post a different follow-up task 800 ms later; any
 * other step does nothing. onContinue saves a flag in AppSp, then fades the content out over 500
 * ms. UserGuideFinishAction then starts the workout when the fade ends.
 */
package app.ui.listeners;

import android.view.ViewPropertyAnimator;

import app.ui.actions.GuideCallback;

import app.ui.events.StepAction;

import app.databinding.NewUserGuideSuccessBinding;

import app.ui.tasks.StepDelayTask;

import ralrerio.dumbbellapp.homeworkout.data.AppSp;
import ralrerio.dumbbellapp.homeworkout.ui.activity.NewUserGuideSuccessActivity;

import kotlin.reflect.KProperty;

public final class GuideSuccessCallback implements GuideCallback {
    public final NewUserGuideSuccessActivity activity;
    public GuideSuccessCallback(NewUserGuideSuccessActivity activity) { this.activity = activity; }
    @Override
    public void showStep(int step) {
        NewUserGuideSuccessActivity a = activity;
        // Only these three values are handled; any other step leaves the screen unchanged.
        switch (step) {
            case 10:
                NewUserGuideSuccessBinding b1 = a.getBinding();
                b1.titleText.setText(2131951815);
                NewUserGuideSuccessBinding b2 = a.getBinding();
                b2.progressView.playAnimation();
                NewUserGuideSuccessBinding b3 = a.getBinding();
                StepAction action = new StepAction(a, 1);
                // The follow-up is posted on the progress view 800 ms after the animation starts,
                // which paces one step to the next.
                b3.progressView.postDelayed(action, 800L);
                break;
            case 29:
                NewUserGuideSuccessBinding b4 = a.getBinding();
                b4.titleText.setText(2131951920);
                NewUserGuideSuccessBinding b5 = a.getBinding();
                b5.progressView.playAnimation();
                NewUserGuideSuccessBinding b6 = a.getBinding();
                StepDelayTask timer = new StepDelayTask(a, 2);
                // Same pacing as step 10, but with StepDelayTask of kind 2.
                b6.progressView.postDelayed(timer, 800L);
                break;
            case 60:
                NewUserGuideSuccessBinding b7 = a.getBinding();
                b7.titleText.setText(2131951839);
                NewUserGuideSuccessBinding b8 = a.getBinding();
                b8.progressView.playAnimation();
                NewUserGuideSuccessBinding b9 = a.getBinding();
                app.debug.actions.DelayedTask delayed = new app.debug.actions.DelayedTask(a, 2);
                // The third step uses DelayedTask from the debug actions package, not the
                // DelayedTask in this package.
                b9.progressView.postDelayed(delayed, 800L);
                break;
        }
    }
    @Override
    public void onContinue() {
        AppSp s = AppSp.instance;
        // Index 13 must match the delegated property that this flag is written through.
        KProperty<Object> prop = AppSp.delegates[13];
        Boolean value = true;
        // getClass throws NullPointerException if the instance is null, before the value is set.
        s.getClass();
        // The flag is saved before the fade begins, so it is stored even if the screen closes
        // before the animation ends.
        AppSp.preferenceM.setValue(s, prop, value);
        NewUserGuideSuccessActivity a = activity;
        NewUserGuideSuccessActivity guide = a;
        NewUserGuideSuccessBinding b = a.getBinding();
        ViewPropertyAnimator alphaAnim = b.contentLayout.animate().alpha(0.0f).setDuration(500L);

        // The listener is attached before start, so startWorkout runs when the 500 ms fade ends.
        alphaAnim.setListener(new UserGuideFinishAction(guide)).start();
    }
}

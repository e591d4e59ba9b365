/*
 * Serves several views with one click listener class: an integer action code fixed at construction
 * selects the behavior, and the stored target is cast to the type that code expects.
 */
package app.base;

import app.params.PushMessageUtilsKt;

import app.premium.PremiumState;

import app.util2.EventLogger;

import android.view.View;

import com.google.ads.mediation.moloco.MolocoNativeAd;

import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity;

import kotlin.reflect.KProperty;

public final class ClickHandler implements View.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * The target's runtime type must match the action: an Activity for 0, a
     * MyWorkoutInstructionActivity for 1, and the native ad class for any other value.
     */
    public ClickHandler(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        // Every code other than 0 or 1 takes the default branch, so the cast there throws
        // ClassCastException if the target is not a native ad.
        switch (this.action) {
            case 0:
                ((android.app.Activity) obj).onBackPressed();
                return;

            case 1:
                KProperty[] instructionProperties = MyWorkoutInstructionActivity.delegatedProperties;
                EventLogger.showJoinedMessage(PushMessageUtilsKt.decodeString("", ""), new Object[0]);
                PremiumState.updateSource(PushMessageUtilsKt.decodeString("", ""));
                // The event message and premium source update run before showFragment, then the
                // warmup tip is hidden after the fragment is shown.
                MyWorkoutInstructionActivity myWorkoutInstructionActivity = (MyWorkoutInstructionActivity) obj;
                myWorkoutInstructionActivity.showFragment();
                myWorkoutInstructionActivity.hideWarmupTip();
                return;

            default:
                MolocoNativeAd.c((MolocoNativeAd) obj, view);
                return;

        }
    }
}

/*
 * Selects one of six deferred actions by kind, casting the held object to the type each action
 * needs. Actions that only cause side effects return Unit. They cover an SDK value, an int extra
 * from the exit screen, dismissing a floating tip, building a step adapter, and two SDK
 * notifications.
 */
package app.dispatch;

import android.widget.PopupWindow;

import com.inmobi.media.lj_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.t0_2;

import ralrerio.dumbbellapp.homeworkout.ui.activity.ExitActivity;
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity;
import ralrerio.dumbbellapp.homeworkout.ui.activity.StepDetailActivity;
import ralrerio.dumbbellapp.homeworkout.ui.adapter.StepDetailAdapter;

import app.workout.ui3.ExercisePopup;

public final class ResultCallable implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object p0;

    public ResultCallable(Object p0, int i) {
        this.kind = i;
        this.p0 = p0;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return lj_2.h((lj_2) this.p0);
            case 1:
                ExitActivity.Companion companion = ExitActivity.Companion;
                // Reads the extra stored under EXTRA_KEY_B and returns 1 when the intent lacks it;
                // the value is boxed because invoke returns Object.
                return Integer.valueOf(((ExitActivity) this.p0).getIntent().getIntExtra(ExitActivity.EXTRA_KEY_B, 1));
            case 2:
                ExercisePopup exercisePopup = ((MyWorkoutInstructionActivity) this.p0).getFloatingTipWindow();
                if (exercisePopup != null) {
                    PopupWindow popupWindow = exercisePopup.getPopupWindow();
                    // Dismisses only while the popup is showing; a missing tip window or a hidden
                    // popup leaves nothing to do.
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                int i = StepDetailActivity.NO_RESULT;
                // Builds a fresh adapter over the activity's current week list on every call.
                return new StepDetailAdapter(((StepDetailActivity) this.p0).getWeekInfos());
            case 4:
                ((com.moloco.sdk.internal.publisher.c0_2) this.p0).a();
                return kotlin.Unit.INSTANCE;
            default:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.i adShowListener = ((t0_2) this.p0).getAdShowListener();
                // With no show listener set, the notification is skipped.
                if (adShowListener != null) {
                    adShowListener.b();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}

/*
 * Callback with two behaviours chosen by mode. Mode 0 clears the instruction screen's tip popup
 * and then runs the target function. Any other mode removes the target attach-state listener from
 * the view.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.A_2$a;

import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
public final class ActionRunnable implements Function0 {
    /**
     * 0 selects the popup branch and every other value selects listener removal, so view and
     * target must fit the casts of the chosen branch.
     */
    public final int mode;
    public final KeyEvent.Callback view;
    public final Object target;

    public ActionRunnable(KeyEvent.Callback callback, Object obj, int i) {
        this.mode = i;
        this.view = callback;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ((MyWorkoutInstructionActivity) this.view).setTipPopup(null);
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            default:
                ((View) this.view).removeOnAttachStateChangeListener((A_2$a) this.target);
                return Unit.INSTANCE;
        }
    }
}

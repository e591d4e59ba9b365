package app.settings;

import android.view.View;

import app.debug.actions.DebugActionHandler;
import app.exercise.ui.ChipSheetFragment;

import ralrerio.dumbbellapp.homeworkout.ui.activity.ExerciseResultActivity;

import kotlin.reflect.KProperty;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (kind) {
            case 0:
                PromoDialog promoDialog = (PromoDialog) obj;
                promoDialog.dismiss();
                DebugActionHandler debugActionHandler = promoDialog.binding;
                if (debugActionHandler != null) {
                    debugActionHandler.invoke();
                }
                break;
            case 1:
                com.my.target.u_2 panel = (com.my.target.u_2) obj;
                panel.getClass();
                if (view.isEnabled()) {
                    com.my.target.T_2.a_2 listener = panel.s;
                    if (listener != null) {
                        ((com.my.target.A_2.b_2) listener).a(1);
                    }
                }
                break;
            case 2:
                KProperty<Object>[] kPropertyArr = ExerciseResultActivity.delegatedProperties;
                ExerciseResultActivity exerciseResultActivity = (ExerciseResultActivity) obj;
                exerciseResultActivity.returnToMain(false);
                break;
            default:
                ChipSheetFragment.Companion companion = ChipSheetFragment.Companion;
                ((ChipSheetFragment) obj).hideSheet();
                break;
        }
    }
}

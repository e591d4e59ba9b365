/*
 * One click listener shared by several screens. The kind code chosen at construction decides how
 * the untyped target is cast and what a click does.
 */
package app.settings;

import android.view.View;

import app.debug.actions.DebugActionHandler;
import app.exercise.ui.ChipSheetFragment;

import ralrerio.dumbbellapp.homeworkout.ui.activity.ExerciseResultActivity;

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
            // Dismisses the promo dialog first, then runs its optional action if one is set.
            case 0:
                PromoDialog promoDialog = (PromoDialog) obj;
                promoDialog.dismiss();
                DebugActionHandler debugActionHandler = promoDialog.binding;
                if (debugActionHandler != null) {
                    debugActionHandler.invoke();
                }
                break;
            // Kind 1 (R8 merged in a myTarget ad-panel click) is left out: nothing in the app creates it.
            case 2:
                // Leaves the result screen for the main screen, passing false.
                ExerciseResultActivity exerciseResultActivity = (ExerciseResultActivity) obj;
                exerciseResultActivity.returnToMain(false);
                break;
            // Any other kind, 1 included, casts the target to a chip sheet and hides it.
            default:
                ((ChipSheetFragment) obj).hideSheet();
                break;
        }
    }
}

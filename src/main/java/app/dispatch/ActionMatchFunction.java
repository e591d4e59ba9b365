/*
 * Adapts two unrelated callbacks to one single-argument function, chosen by kind. Kind 0 passes a
 * Boolean with the stored Ge_2 to Ge_2.b. Any other kind tests whether an Integer action id equals
 * the action selected in a MyWorkoutReplaceActivity's search state.
 */
package app.dispatch;

import androidx.lifecycle.data.vo.ActionListVo;

import com.inmobi.media.Ge_2;

import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity;

import kotlin.jvm.functions.Function1;

import actionedit.SearchState;

public final class ActionMatchFunction implements Function1 {
    public final int kind;
    public final Object target;

    public ActionMatchFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        final Object owner = this.target;
        switch (i) {
            case 0:
                boolean flag = ((Boolean) obj).booleanValue();
                Ge_2 media = (Ge_2) owner;
                return Ge_2.b(media, flag);
            default:
                int intValue = ((Integer) obj).intValue();
                MyWorkoutReplaceActivity.Companion companion = MyWorkoutReplaceActivity.Companion;
                ActionListVo selectedAction = ((SearchState) ((MyWorkoutReplaceActivity) owner).getViewModel().getState().getValue()).getSelectedAction();
                // Yields false when nothing is selected; with a selected actionId of 12, input 12
                // gives true and 7 gives false.
                return selectedAction != null && selectedAction.actionId == intValue;
        }
    }
}

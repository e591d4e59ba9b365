/*
 * Runs one of five fixed actions chosen by the kind code given at construction, casting the stored
 * target to the type that action needs. Kind 0 passes the target to Ik.c, kind 1 invokes it, kind
 * 2 checks an elapsed counter, kind 3 forwards a drink click on a screen opened from a
 * notification, and any other kind clears the workout editor's selection. A kind that does not
 * match the target's type fails with ClassCastException when run.
 */
package app.dispatch;

import D1.b_2$o;

import com.zaldadex.workout.instruction.ui.WorkoutEditActivity;
import com.inmobi.media.Ik;

import ralrerio.dumbbellapp.homeworkout.ui.activity.DrinkDetailActivity;
import ralrerio.dumbbellapp.homeworkout.view.DailyDrinkView;

import kotlin.reflect.KProperty;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                Ik.c((Ik) target);
                return;
            case 1:
                ((b_2$o) target).invoke();
                return;
            case 2:
                F3.x_2 task = (F3.x_2) target;
                // Only once k0 reaches 300000 does it set the outer P0 flag and reset k0 to 0; for
                // example, 299999 leaves both untouched.
                if (task.k0 >= 300000L) {
                    task.s.this$0.P0 = true;
                    task.k0 = 0L;
                    return;
                }
                return;
            case 3:
                DrinkDetailActivity drinkDetailActivity = (DrinkDetailActivity) target;
                if (drinkDetailActivity.getFromNotification()) {
                    DailyDrinkView dailyDrinkView = drinkDetailActivity.getDailyDrinkView();
                    if (dailyDrinkView != null) {
                        dailyDrinkView.onDrinkClicked();
                        return;
                    }
                    return;
                }
                return;
            default:
                WorkoutEditActivity workoutEditActivity = (WorkoutEditActivity) target;
                // Sets the position to -1 before notifyDataSetChanged, so the refresh reads the
                // new value.
                workoutEditActivity.getAdapter().setSelectedPosition(-1);
                workoutEditActivity.getAdapter().notifyDataSetChanged();
                return;
        }
    }
}

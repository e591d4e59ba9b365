/*
 * A Function0 whose kind decides what it does with its target: open the A/B test debug dialog,
 * fetch a string resource, return the reminders sorted by ReminderComparator, or, for any other
 * kind, read an int intent extra. Each kind casts the target to its own type.
 */
package app.debug.actions;

import android.content.Context;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import app.params.PushMessageUtilsKt;
import app.reminder.ReminderFragment;
import app.reminder2.ReminderSp;
import app.support.ReminderComparator;
import kotlin.Unit;
import com.zaldadex.workout.debuglab.DialogAbTestDebug;

import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew;
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutEditActivity;

import java.util.ArrayList;

public final class ActionSupplier implements Function0 {
    public final Object target;
    public final int kind;

    public ActionSupplier(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                final DebugActivityNew debugActivityNew = (DebugActivityNew) target;
                new DialogAbTestDebug(debugActivityNew).show();
                return Unit.INSTANCE;
            }
            case 1:
                // Any Context works as the target for this kind.
                return ((Context)target).getString(2131951704);
            case 2: {
                final ReminderFragment reminderFragment = (ReminderFragment)target;
                final boolean healthOnly = false;
                // The second flag passed to getReminders is false on every call.
                final ArrayList reminders = ReminderSp.getReminders(reminderFragment.getActivity(), healthOnly);
                // Sorts the returned list in place and hands back that same list.
                CollectionsKt.sortWith(reminders, new ReminderComparator());
                return reminders;
            }
            default:
                final MyWorkoutEditActivity thisObj = (MyWorkoutEditActivity)target;
                // Yields -1 when the intent lacks the extra.
                return thisObj.getIntent().getIntExtra(PushMessageUtilsKt.decodeString("", ""), -1);
        }

    }

}

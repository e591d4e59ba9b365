/*
 * A no-argument function that returns a value, or performs an action, for the stored target
 * according to mode. Modes 0 to 3 delegate to static SDK methods, and mode 4 toggles a debug
 * switch. Modes 5 to 8 read a string resource, the first reminder, the result label and the
 * stage's day list, and other modes read a nested SDK field.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;

import app.action.DayListCache;
import app.debugmenu.DebugPrefs;
import app.reminder2.ReminderPrefs;
import app.workout.ui2.StageIndexFragment;

import com.zaldadex.workout.framework.feature.me.ReminderSetActivity;
import com.inmobi.media.Nc_2;
import com.inmobi.media.gi_2;
import com.inmobi.media.lj_2;
import com.inmobi.media.we_2;

import ralrerio.dumbbellapp.homeworkout.ui.activity.ExerciseResultActivity;

import androidx.compose.runtime.MutableState;

public final class ValueSupplier3 implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final Object target;

    public ValueSupplier3(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // oi.a_2
    public final Object invoke() {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                return Nc_2.c((Nc_2) obj);
            case 1:
                return gi_2.b((gi_2) obj);
            case 2:
                return lj_2.b((lj_2) obj);
            case 3:
                return we_2.c((we_2) obj);
            case 4:
                MutableState state = (MutableState) obj;
                // The state must hold a non-null Boolean, or unboxing throws; it is flipped, so
                // false becomes true.
                state.setValue(!((Boolean) state.getValue()).booleanValue());
                DebugPrefs debugPrefs = DebugPrefs.INSTANCE;
                // The value is read back after the flip, so the saved preference always equals the
                // new state.
                boolean booleanValue = ((Boolean) state.getValue()).booleanValue();
                debugPrefs.setShowSkipWorkoutButton(Boolean.valueOf(booleanValue));
                return kotlin.Unit.INSTANCE;
            case 5:
                // Returns the string with this numeric resource id from the target context.
                return ((Context) obj).getString(2131952690);
            case 6:
                // Returns element 0 of the activity's reminders, so at least one reminder must
                // exist when this runs.
                return ReminderPrefs.INSTANCE.getReminders((ReminderSetActivity) obj).get(0);
            case 7:
                Intent intent = ((ExerciseResultActivity) obj).getIntent();
                // It falls back to an empty string when the activity has no intent or the label
                // extra is absent, so the result is never null.
                if (intent != null) {
                    String stringExtra = intent.getStringExtra(ExerciseResultActivity.KEY_LABEL);
                    if (stringExtra != null) {
                        return stringExtra;
                    }
                }
                return "";
            case 8:
                // Loads the day entries for the fragment's stage with the third argument true;
                // requireContext throws IllegalStateException if the fragment has no context.
                return DayListCache.INSTANCE.loadDayVos(((StageIndexFragment) obj).requireContext(), ((StageIndexFragment) obj).getStageId(), true);
            default:
                return ((com.moloco.sdk.internal.publisher.f_2) obj).a.h_3.b;
        }
    }
}

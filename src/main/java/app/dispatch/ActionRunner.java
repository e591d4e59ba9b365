/*
 * Packs several small callbacks into one Function0 class, where the int kind passed to the
 * constructor picks which branch invoke() runs and target is the single object that branch works
 * on. A caller builds an ActionRunner with a kind and the matching target type, then hands it on
 * as a callback. Each branch casts target to its own type, so the pairing of kind and target is
 * the only contract and a mismatch fails at invoke time with a ClassCastException. The branches
 * return a value, a formatted string, or Unit when they only act for their effect.
 */
package app.dispatch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.debug.actions.DelayedTask;
import app.tables.TimeFlags;

import com.zaldadex.workout.framework.feature.me.ReminderSetActivity2;
import com.inmobi.media.A0_2;
import com.inmobi.media.lj_2;

import ralrerio.dumbbellapp.homeworkout.R;
import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew;
import ralrerio.dumbbellapp.homeworkout.feature.streak.DayStreakUtils;
import ralrerio.dumbbellapp.homeworkout.ui.MainActivity;
import ralrerio.dumbbellapp.homeworkout.ui.activity.ExitActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class ActionRunner implements Function0 {
    /**
     * Fixed at construction; values 0 to 7 have their own branch and any other value falls to the
     * default branch.
     */
    public final int kind;
    /**
     * Its runtime type must match what the branch chosen by kind casts it to.
     */
    public final Object target;

    public ActionRunner(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return A0_2.b((A0_2) this.target);
            case 1:
                return lj_2.c((lj_2) this.target);
            case 2:
                MutableState _this = (MutableState) this.target;
                int i = DebugActivityNew.$stable;
                // Flips the stored Boolean first, so the value read back on the next lines and
                // saved to TimeFlags is the new, toggled one.
                _this.setValue(!((Boolean) ((MutableState) this.target).getValue()));
                TimeFlags timeFlags = TimeFlags.INSTANCE;
                Boolean bool = (Boolean) ((MutableState) this.target).getValue();
                bool.booleanValue();
                timeFlags.getClass();
                timeFlags.setTimeFlag(bool);
                return Unit.INSTANCE;
            case 3:
                Context context = (Context) this.target;
                Object[] objectArr = new Object[1];
                // The text built from 6 and 9 is the only argument, filling the single format
                // placeholder of the notification string.
                objectArr[0] = DayStreakUtils.buildRangeText(6, 9);
                return context.getString(R.string.wa_daily_notification_des, objectArr);
            case 4:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            case 5:
                ReminderSetActivity2.Companion companion = ReminderSetActivity2.Companion;
                // Returns at once; the DelayedTask for the activity runs on the main thread about
                // 1000 ms later, even if the caller is not on the main thread.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask((ReminderSetActivity2) this.target, 1), 1000);
                return Unit.INSTANCE;
            case 6:
                ((MainActivity) this.target).delayElapsed = true;
                return Unit.INSTANCE;
            case 7:
                ExitActivity.Companion companion2 = ExitActivity.Companion;
                // An intent without this extra yields false.
                return Boolean.valueOf(((ExitActivity) this.target).getIntent().getBooleanExtra(ExitActivity.EXTRA_KEY_C, false));
            default:
                // Reached for every kind not listed above and returns a field read through the
                // target's q member.
                return ((com.moloco.sdk.internal.publisher.L_2) this.target).q.b;
        }
    }
}

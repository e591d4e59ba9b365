/*
 * Chain step that counts launches per calendar day in shared preferences and, on the second launch
 * of a day, offers a first-workout dialog when the workout guide is enabled and no workout is
 * stored. Every path except the dialog's confirm button clears FirstWorkoutDialog.sShowing and
 * passes to the next step; confirming starts the next workout instead of continuing the chain.
 */
package app.chain;

import app.params.PushMessageUtilsKt;

import app.database.WorkoutRepository;

import app.dialogs.FirstWorkoutDialog;

import app.util.CalendarUtils;

import app.util2.SharedPrefsUtils;
import app.util2.WorkoutDayHelper;

import ralrerio.dumbbellapp.homeworkout.data.AppSp;
import ralrerio.dumbbellapp.homeworkout.ui.MainActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 使用频次提醒处理器
 * （同一天第2次打开且没有运动记录时弹出提醒）
 */
public final class FrequencyPromptHandler implements IndexStep {

    @NotNull public final MainActivity activity;
    @Nullable public IndexStep next;

    public FrequencyPromptHandler(@NotNull MainActivity activity) {
        PushMessageUtilsKt.decodeString("", "");
        this.activity = activity;
    }

    @Override
    public void execute() {
        String launchCountKey = PushMessageUtilsKt.decodeString("", "");
        MainActivity act = activity;
        // The stored count is incremented before any check, e.g. stored 1 gives 2 for this launch.
        int countTemp = SharedPrefsUtils.getIntPref(act, launchCountKey) + 1;
        Long lastTs = SharedPrefsUtils.getTimestamp(PushMessageUtilsKt.decodeString("", ""));
        // A last timestamp under one second old is treated as a repeat of the same launch: the
        // count is not saved and the chain continues unchanged.
        if (System.currentTimeMillis() - lastTs < 1000L) {
            FirstWorkoutDialog.sShowing = false;
            IndexStep cb = next;
            if (cb != null) cb.execute();
            return;
        }
        // 如果上次使用时间跟当前时间不是同一天
        if (!CalendarUtils.isSameDay(lastTs, System.currentTimeMillis())) {
            // A new day restarts the count at 1, so a stored 5 from yesterday becomes 1, not 6.
            countTemp = 1;
        }
        // Saved before deciding, so the next launch that day sees 3 and the dialog, which needs
        // exactly 2, appears at most once per day.
        SharedPrefsUtils.setIntPref(act, PushMessageUtilsKt.decodeString("", ""), countTemp);
        boolean shouldShow2nd = AppSp.INSTANCE.isWorkoutGuideEnabled()
                && WorkoutRepository.countWorkouts() == 0L
                && countTemp == 2;
        if (shouldShow2nd) {
            new FirstWorkoutDialog(act).showWithListener(new FirstWorkoutDialog.Listener() {
                @Override
                public void onConfirm() {
                    // Confirm never calls next, so the remaining chain steps do not run on this
                    // path.
                    WorkoutDayHelper.INSTANCE.startNextWorkout(activity);
                }

                @Override
                public void onCancel() {
                    FirstWorkoutDialog.sShowing = false;
                    IndexStep cb = next;
                    if (cb != null) cb.execute();
                }
            });
        } else {
            FirstWorkoutDialog.sShowing = false;
            IndexStep cb = next;
            if (cb != null) cb.execute();
        }
    }
}

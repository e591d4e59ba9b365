/*
 * Dialog button handler that resets the saved progress of every stored workout, then schedules a
 * follow-up action on the workout settings screen.
 */
package app.settings;

import android.content.DialogInterface;

import databinding.ContainerBinding;

import com.zaldadex.workout.framework.data.WorkoutProgressSp;
import com.zaldadex.workout.framework.feature.me.WorkoutSettingsActivity;

import java.util.Map;

import app.ui.ActivityRunnable;

public final class ClearProgressDialogListener implements DialogInterface.OnClickListener {
    public final WorkoutSettingsActivity activity;

    public ClearProgressDialogListener(WorkoutSettingsActivity workoutSettingsActivity) {
        this.activity = workoutSettingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Each map key is a workout id boxed as a Number, unboxed to a long for resetWorkout; an
        // empty map resets nothing but still schedules the follow-up.
        for (Map.Entry entry : WorkoutProgressSp.loadAll().entrySet()) {
            WorkoutProgressSp.resetWorkout(((Number) entry.getKey()).longValue());
        }
        WorkoutSettingsActivity workoutSettingsActivity = this.activity;
        ContainerBinding containerView = workoutSettingsActivity.getContainerView();
        ActivityRunnable activityRunnable = new ActivityRunnable(workoutSettingsActivity, 2);
        // Runs on the UI thread 500 ms after the click returns.
        containerView.rootView.postDelayed(activityRunnable, 500L);
    }
}

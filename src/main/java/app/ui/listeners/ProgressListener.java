/*
 * Reacts to a new playback speed from the speed dialog. It saves the speed to the workout settings
 * object first, then tells the instruction screen's video adapter that its whole data set changed,
 * so the bound items are rebound.
 */
package app.ui.listeners;

import com.zaldadex.workout.framework.data.WorkoutSp;

import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity;

import app.dialogs.PlaybackSpeedDialog;

import kotlin.reflect.KProperty;

public final class ProgressListener implements PlaybackSpeedDialog.OnSpeedChangedListener {
    public final MyWorkoutInstructionActivity activity;

    public ProgressListener(MyWorkoutInstructionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSpeedChanged(float f) {
        WorkoutSp.INSTANCE.setPlaybackSpeed(f);
        MyWorkoutInstructionActivity instructionActivity = this.activity;
        instructionActivity.getVideoAdapter().notifyDataSetChanged();
    }
}

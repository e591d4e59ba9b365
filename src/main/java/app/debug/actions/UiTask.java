package app.debug.actions;

import ralrerio.dumbbellapp.homeworkout.debug.DebugActivity;
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity;

import app.exercise.ui.ExercisePlayFragment;

public final class UiTask implements Runnable {
    public final Object target;
    public final int kind;

    public UiTask(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    public void run() {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                ((DebugActivity)target).dismissProgress();
                return;
            }
            case 1: {
                final MyWorkoutInstructionActivity activity = (MyWorkoutInstructionActivity)target;
                // Shrinks the tip text when it wraps onto several lines.
                if (activity.getFloatingTipView().getLineCount() >= 5) {
                    activity.getFloatingTipView().setTextSize(18.0F);
                } else if (activity.getFloatingTipView().getLineCount() >= 3) {
                    activity.getFloatingTipView().setTextSize(20.0F);
                }
                return;
            }
            case 2: {
                ((ExercisePlayFragment)target).updateViews();
                return;
            }
            default: {
                // R8 had merged a library runnable (a slider controller's release) into this class
                // as its last mode; the app never creates that mode, and the class it acted on is
                // not part of the app, so only the app's own modes are kept.
                throw new IllegalArgumentException("unknown kind " + kind);
            }
        }
    }

}

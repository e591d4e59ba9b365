/*
 * Click handler that dispatches on an action number to one of two fragment methods.
 */
package app.dialogs;

import app.base2.BaseFragment;
import app.exercise.ui.ExerciseInfoFragment;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;

    public final BaseFragment target;

    public ActionClickListener(BaseFragment fragment, int ordinal) {
        this.action = ordinal;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 calls handleClick on a WorkoutSettingsFragment, and any other value calls
        // adjustTime(true) on an ExerciseInfoFragment. The target must match the action, or the
        // cast throws ClassCastException.
        switch (this.action) {
            case 0:
                WorkoutSettingsFragment.Companion companion = WorkoutSettingsFragment.Companion;
                ((WorkoutSettingsFragment) this.target).handleClick();
                return;
            default:
                ExerciseInfoFragment.Companion infoCompanion = ExerciseInfoFragment.Companion;
                ((ExerciseInfoFragment) this.target).adjustTime(true);
                return;
        }
    }
}

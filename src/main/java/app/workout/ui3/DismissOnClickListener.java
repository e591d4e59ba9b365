/*
 * Click listener that lets the WorkoutHintDialog handle the click through onViewClicked and then
 * dismisses it, so any pending record is stored before the dialog stops and logs.
 */
package app.workout.ui3;

import android.view.View;

public final class DismissOnClickListener implements View.OnClickListener {

    public final WorkoutHintDialog dialog;

    public DismissOnClickListener(WorkoutHintDialog workoutHintDialog) {
        this.dialog = workoutHintDialog;
    }

    @Override
    public final void onClick(View view) {
        WorkoutHintDialog workoutHintDialog = this.dialog;
        workoutHintDialog.onViewClicked(view);
        workoutHintDialog.dismiss();
    }
}

/*
 * Adapter that passes every click it receives unchanged to the wrapped WorkoutHintDialog's
 * onViewClicked, without dismissing the dialog.
 */
package app.workout.ui3;

import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {

    public final WorkoutHintDialog dialog;

    public DialogButtonClickListener(WorkoutHintDialog workoutHintDialog) {
        this.dialog = workoutHintDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.onViewClicked(view);
    }
}

/*
 * Dialog button listener that finishes the activity held by its ExitHandler without saving;
 * SaveAndFinishClickListener, by contrast, calls saveAndExit first.
 */
package app.workout.ui3;

import android.content.DialogInterface;

import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutEditActivity.ExitHandler;

public final class FinishActivityClickListener implements DialogInterface.OnClickListener {

    public final ExitHandler handler;

    public FinishActivityClickListener(ExitHandler exitHandler) {
        this.handler = exitHandler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.handler.activity.finish();
    }
}

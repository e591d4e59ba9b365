/*
 * Dialog button listener that calls saveAndExit on the ExitHandler's activity and then finishes
 * it, so saving always comes before finishing. The clicked button index is ignored.
 */
package app.workout.ui3;

import android.content.DialogInterface;

import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutEditActivity;
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutEditActivity.ExitHandler;

public final class SaveAndFinishClickListener implements DialogInterface.OnClickListener {

    public final ExitHandler handler;

    public SaveAndFinishClickListener(ExitHandler exitHandler) {
        this.handler = exitHandler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MyWorkoutEditActivity myWorkoutEditActivity = this.handler.activity;
        myWorkoutEditActivity.saveAndExit();
        myWorkoutEditActivity.finish();
    }
}

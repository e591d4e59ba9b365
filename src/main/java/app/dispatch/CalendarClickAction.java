/*
 * Routes a view click to one of three actions chosen by kind. Kind 0 forwards the Function1 target
 * and the view to Xg_2.d, kind 1 opens a selection dialog from an exercise popup, and any other
 * kind scrolls a workout calendar forward.
 */
package app.dispatch;

import android.app.dly.detail.workouts.calendar.WorkoutCalendarView;
import android.view.View;

import com.zaldadex.workout.framework.data.WorkoutSp;
import com.inmobi.media.Xg_2;

import dialogs.SelectionDialog;

import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity;

import instruction.DialogResultHandler;

import app.workout.ui3.ExercisePopup;

import strings.StringDecoder;

import androidx.appcompat.app.AppCompatDelegate;

public final class CalendarClickAction implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public CalendarClickAction(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onClick(View v) {
    switch (kind) {
      case 0:
        Xg_2.d((kotlin.jvm.functions.Function1) target, v);
        return;

      case 1: {
        ExercisePopup y = (ExercisePopup) target;
        // With no listener the dialog is skipped, but the popup below is still dismissed.
        MyWorkoutInstructionActivity.InstructionListener listener = y.getInstructionListener();
        if (listener != null) {
          MyWorkoutInstructionActivity activity = listener.getActivity();
          // The dialog is built around the current workout setting, and its result goes to a
          // DialogResultHandler bound to the same activity.
          new SelectionDialog(activity, WorkoutSp.INSTANCE.getCurrentSetting(), StringDecoder.decode("", ""), false)
              .show(new DialogResultHandler(activity));
        }
        y.getPopupWindow().dismiss();
        return;
      }

      default: {
        int nightMode = AppCompatDelegate.getDefaultNightMode();
        // Advances whichever pager is currently visible (the calendar's own scrollToNext).
        WorkoutCalendarView calendar = (WorkoutCalendarView) target;
        calendar.scrollToNext();
        return;
      }
    }
  }
}

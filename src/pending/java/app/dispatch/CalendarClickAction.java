package app.dispatch;

import android.app.dly.detail.workouts.calendar.WorkoutCalendarView;
import android.view.View;

import calendarpager.WeekPager;

import com.zaldadex.workout.framework.data.WorkoutSp;
import com.inmobi.media.Xg_2;
import com.cytevex.widget.calendarview.MonthViewPager;
import com.cytevex.widget.calendarview.YearViewPager;
import com.cytevex.widget.calendarview.h;

import dialogs.SelectionDialog;

import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity;

import instruction.DialogResultHandler;

import kotlin.reflect.KProperty;

import popup.MenuPopup;

import strings.StringDecoder;

import uicompat.CompatDelegate;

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
        MenuPopup y = (MenuPopup) target;
        MyWorkoutInstructionActivity.MenuListener listener = y.listener;
        if (listener != null) {
          KProperty<Object>[] delegatedProperties = MyWorkoutInstructionActivity.delegatedProperties;
          MyWorkoutInstructionActivity activity = listener.owner;
          new SelectionDialog(activity, WorkoutSp.INSTANCE.getCurrentSetting(), StringDecoder.decode("", ""), false)
              .show(new DialogResultHandler(activity));
        }
        y.popupWindow.dismiss();
        return;
      }

      default: {
        int nightMode = CompatDelegate.defaultNightMode;
        // Advances whichever pager is currently visible.
        h calendar = (WorkoutCalendarView) target;
        if (calendar.e.getVisibility() == View.VISIBLE) {
          YearViewPager yearPager = calendar.e;
          yearPager.w(yearPager.getCurrentItem() + 1, true);
        } else if (calendar.c.getVisibility() == View.VISIBLE) {
          WeekPager weekPager = calendar.c;
          weekPager.w(weekPager.getCurrentItem() + 1, true);
        } else {
          MonthViewPager monthPager = calendar.b;
          monthPager.w(monthPager.getCurrentItem() + 1, true);
        }
        return;
      }
    }
  }
}

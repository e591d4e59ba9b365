package lib.workout.app.framework.widget;

import android.widget.DatePicker;

import com.zaldadex.workout.framework.widget.SMDatePickerDialog;

import java.util.Calendar;

/**
 * Keeps the date picked in the date dialog on or before today: a later day turns back to today.
 */
public final class DatePickerChangeListener implements DatePicker.OnDateChangedListener {

    public final SMDatePickerDialog dialog;

    public DatePickerChangeListener(SMDatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar today = Calendar.getInstance();
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(year, monthOfYear, dayOfMonth);
        Calendar todayStart = Calendar.getInstance();
        todayStart.clear();
        todayStart.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        if (picked.after(todayStart)) {
            view.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        }
    }
}

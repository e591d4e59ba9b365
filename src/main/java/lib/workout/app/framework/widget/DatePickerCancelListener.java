package lib.workout.app.framework.widget;

import android.view.View;

import com.zaldadex.workout.framework.widget.SMDatePickerDialog;

/** The cancel button of the date dialog: closes it without a date. */
public final class DatePickerCancelListener implements View.OnClickListener {

    public final SMDatePickerDialog dialog;

    public DatePickerCancelListener(SMDatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissAllowingStateLoss();
    }
}

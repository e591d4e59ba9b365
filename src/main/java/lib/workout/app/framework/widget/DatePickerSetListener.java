package lib.workout.app.framework.widget;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import androidx.fragment.app.Fragment;

import com.zaldadex.workout.framework.widget.SMDatePickerDialog;

/**
 * The set button of the date dialog: hands the picked date to whoever opened the dialog (its
 * target fragment, its parent fragment or its activity, the first that is a
 * {@link DatePickerDialog.OnDateSetListener}) and closes it.
 */
public final class DatePickerSetListener implements View.OnClickListener {

    public final SMDatePickerDialog dialog;

    public DatePickerSetListener(SMDatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DatePicker picker = dialog.date_pick;
        if (picker != null) {
            picker.clearFocus();
            DatePickerDialog.OnDateSetListener listener = findListener();
            if (listener != null) {
                listener.onDateSet(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            }
        }
        dialog.dismissAllowingStateLoss();
    }

    @SuppressWarnings("deprecation")
    private DatePickerDialog.OnDateSetListener findListener() {
        Fragment target = dialog.getTargetFragment();
        if (target instanceof DatePickerDialog.OnDateSetListener) {
            return (DatePickerDialog.OnDateSetListener) target;
        }
        Fragment parent = dialog.getParentFragment();
        if (parent instanceof DatePickerDialog.OnDateSetListener) {
            return (DatePickerDialog.OnDateSetListener) parent;
        }
        if (dialog.mActivity instanceof DatePickerDialog.OnDateSetListener) {
            return (DatePickerDialog.OnDateSetListener) dialog.mActivity;
        }
        return null;
    }
}

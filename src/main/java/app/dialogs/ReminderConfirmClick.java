package app.dialogs;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.picker.ReminderPicker;

/**
 * The confirm button of the reminder time dialog ({@link PickerDialogs#showReminderDialog}): closes
 * the dialog and hands the time set on the picker (24-hour) to the listener.
 */
public final class ReminderConfirmClick implements View.OnClickListener {

    private final PickerDialogs owner;
    private final ReminderPicker picker;
    private final PickerDialogs.TimeSelectListener listener;

    public ReminderConfirmClick(PickerDialogs owner, ReminderPicker picker,
                                PickerDialogs.TimeSelectListener listener) {
        this.owner = owner;
        this.picker = picker;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = owner.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        ReminderPicker.HMData time = picker.getTime();
        if (listener != null) {
            listener.onTimeSelected(time.getHour(), time.getMinute());
        }
    }
}

package app.reminder

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.widget.TimePicker
import app.reminder2.ReminderPrefs
import app.reminder2.ReminderUtils
import com.android.utils.reminder.ReminderItem

/** Ticks or unticks one week day (index 0 is Sunday) of the reminder being edited. */
class RepeatChoiceListener(private val reminder: ReminderItem) : DialogInterface.OnMultiChoiceClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int, isChecked: Boolean) {
        reminder.repeat[which] = isChecked
    }
}

/**
 * Confirms the week days: a new reminder joins the list, then the list is saved, shown again and
 * the alarms are scheduled anew.
 */
class RepeatConfirmListener(
    private val fragment: ReminderFragment,
    private val reminder: ReminderItem,
    private val isNew: Boolean,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (isNew) {
            reminder.createTime = System.currentTimeMillis()
            fragment.adapter.addData(reminder)
        }
        val context = fragment.requireContext()
        ReminderPrefs.saveReminders(context, fragment.reminders)
        fragment.adapter.notifyDataSetChanged()
        ReminderUtils.rescheduleAll(context)
        dialog?.dismiss()
    }
}

/** Leaves the week days dialog; nothing is saved. */
class RepeatCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}

/**
 * Takes the picked time: a new reminder goes on to the week days dialog, an existing one is saved
 * and its alarms scheduled anew.
 */
class TimePickedListener(
    private val fragment: ReminderFragment,
    private val reminder: ReminderItem,
    private val isNew: Boolean,
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        reminder.hour = hourOfDay
        reminder.minute = minute
        if (isNew) {
            fragment.showRepeatDialog(true, reminder)
            return
        }
        val context = fragment.requireContext()
        ReminderPrefs.saveReminders(context, fragment.reminders)
        fragment.adapter.notifyDataSetChanged()
        ReminderUtils.rescheduleAll(context)
    }
}

/**
 * Deletes a reminder: it is stored as deleted (so that the kept list does not bring it back), taken
 * off the list and its alarms are scheduled anew.
 */
class DeleteReminderListener(
    private val fragment: ReminderFragment,
    private val reminder: ReminderItem,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val context = fragment.requireContext()
        reminder.isDeleted = true
        ReminderPrefs.saveReminders(context, fragment.reminders)
        val position = fragment.reminders.indexOf(reminder)
        if (position >= 0) {
            fragment.adapter.remove(position)
        }
        ReminderUtils.rescheduleAll(context)
        dialog?.dismiss()
    }
}

package app.settings

import app.dialogs.PickerDialogs
import com.zaldadex.workout.framework.feature.me.ReminderSetActivity2
import model.ReminderItem2

class ReminderItemChangeListener(
    val activity: ReminderSetActivity2,
    val position: Int,
) : PickerDialogs.TimeSelectListener {
    override fun onTimeSelected(hour: Int, minute: Int) {
        (activity.reminderList[position] as ReminderItem2).apply {
            this.minute = minute
            this.hour = hour
            enabled = true
            time = ReminderSetActivity2.formatTime(hour, minute)
        }
        if (activity.reminderList.size > 1) activity.reminderList.sortWith(ReminderSetActivity2.ReminderComparator())
        activity.adapter?.notifyDataSetChanged()
    }
}

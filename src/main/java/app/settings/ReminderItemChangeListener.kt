/*
 * Writes a picked hour and minute into the reminder at position. It switches the reminder on,
 * stores its formatted time, re-sorts the list and redraws the adapter.
 */
package app.settings

import app.dialogs.PickerDialogs
import com.zaldadex.workout.framework.feature.me.ReminderSetActivity2
import model.ReminderItem2
import com.zaldadex.workout.framework.feature.me.ReminderComparator

class ReminderItemChangeListener(
    val activity: ReminderSetActivity2,
    val position: Int,
) : PickerDialogs.TimeSelectListener {
    override fun onTimeSelected(hour: Int, minute: Int) {
        (activity.items[position] as ReminderItem2).apply {
            this.minute = minute
            this.hour = hour
            enabled = true
            time = activity.formatTime(hour, minute)
        }
        // Sorting can move the edited item, so position may not point at it afterwards. A
        // single-item list skips the sort.
        if (activity.items.size > 1) activity.items.sortWith(ReminderComparator<Any>())
        activity.adapter?.notifyDataSetChanged()
    }
}

/*
 * One owner object serves two roles: a toggle change passes the checked state to the owner as a
 * ToggleAction, and a list item tap opens a time picker preset to that reminder's hour and minute,
 * whose result goes to ReminderItemChangeListener for the same row.
 */
package app.settings

import android.view.View
import app.dialogs.PickerDialogs
import app.toggle.ToggleAction
import app.widget.ToggleSwitch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaldadex.workout.framework.feature.me.ReminderSetActivity2

class ReminderItemClickListener(
    val owner: Any,
) : BaseQuickAdapter.OnItemClickListener, ToggleSwitch.OnCheckedChangeListener {
    override fun onCheckedChanged(checked: Boolean) {
        (owner as ToggleAction).invoke(checked)
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int,
    ) {
        val dialog = PickerDialogs()
        val activity = owner as ReminderSetActivity2
        dialog.activity = activity
        // The tapped position i indexes reminderList directly, so the adapter rows must match that
        // list's order.
        val hour = activity.reminderList[i].hour
        dialog.showReminderDialog(
            hour,
            activity.reminderList[i].minute,
            ReminderItemChangeListener(activity, i),
        )
    }
}

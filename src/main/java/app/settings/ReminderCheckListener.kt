/*
 * Enables or disables the reminder screen's picker to follow the switch's new checked state.
 */
package app.settings

import android.widget.CompoundButton
import com.zaldadex.workout.framework.feature.me.ReminderSetActivity

class ReminderCheckListener(
    val activity: ReminderSetActivity,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Reads the current reminder item before updating it
        activity.curReminderItem
        activity.setPickerEnabled(isChecked)
    }
}

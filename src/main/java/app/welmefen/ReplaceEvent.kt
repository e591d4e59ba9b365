package app.welmefen

import android.widget.CompoundButton
import app.water.WaterPlanPrefs

/**
 * Listener of the "further reminder" switch of [DrinkSettingsFragment]: stores whether reminders
 * go on after the daily target is reached.
 */
class ReplaceEvent(val fragment: DrinkSettingsFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        WaterPlanPrefs.furtherReminder = isChecked
    }
}

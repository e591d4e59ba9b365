/*
 * Adapts one target object to four listener interfaces, and each callback casts target to the
 * class it serves, so an instance only works for the callback that matches what it was built with.
 * A weight picker change makes a ProfilePickerSheet re-read its pickers. An item click drives a
 * ReminderDialog, and a listener-set event hands the target as track selection parameters to a
 * player listener. An option click sets a DrinkSettingsFragment's reminder interval.
 */
package app.dialog

import androidx.appcompat.widget.picker.NumberPickerView
import app.analytics.AnalyticsRegistry
import app.dialogs.ReminderDialog
import app.welmefen.DrinkSettingsFragment
import com.google.android.exoplayer2.util.ListenerSet as ListenerRegistry
import com.cytevex.widget.setting.base.BaseItem
import rows.ItemActionListener
import analytics.ActivityLogger
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters as UpdateInfo
import app.params.decodeString
import app.welmefen.dialog.OptionPickerDialog as OptionDialog
import water.WaterTracker as ReminderManager
import com.google.android.exoplayer2.Player as UpdateSource
import app.water.WaterPlanPrefs

class PickerListenerAdapter(
    val target: Any
) : NumberPickerView.OnValueChangeListener, ItemActionListener, OptionDialog.OnOptionClickListener, ListenerRegistry.Event<Any> {

    override fun onValueChange(view: NumberPickerView?, i: Int, i2: Int) {
        val sheet = this.target as ProfilePickerSheet
        sheet.readWeightFromPickers()
    }

    override fun onItemClicked(baseItem: BaseItem?) {
        val message = decodeString("", "")
        val adapter = this.target as ReminderDialog
        adapter.handleMessage(message)
        AnalyticsRegistry.instance.record(decodeString("", ""))
        adapter.refresh()
    }

    override fun invoke(p1: Any) {
        val item = p1 as UpdateSource.Listener
        val adapter = this.target as UpdateInfo
        item.onTrackSelectionParametersChanged(adapter)
    }

    override fun onClick(i: Int) {
        val adapter = this.target as DrinkSettingsFragment
        adapter.intervalIndex = i
        // Stores the chosen option in milliseconds: an option of 30 minutes gives 30 * 60 * 1000 =
        // 1,800,000.
        WaterPlanPrefs.reminderInterval = adapter.minuteOptions[adapter.intervalIndex] * 60 * 1000

        adapter.updateIntervalText()
        // Runs after the interval is saved and its text updated, so the refreshed scheduler reads
        // the new interval.
        ReminderManager.from(adapter.requireContext()).scheduler().refresh()
        ActivityLogger.logEvent(adapter.rootView, "drink_set_interval", adapter.minuteOptions.get(adapter.intervalIndex).toString())
    }
}

package app.dialog

import androidx.appcompat.widget.picker.NumberPickerView
import app.analytics.AnalyticsRegistry
import app.dialogs.ReminderDialog
import app.welmefen.DrinkSettingsFragment
import app.events.ListenerRegistry
import com.cytevex.widget.setting.base.BaseItem
import app.items.ItemActionListener
import analytics.ActivityLogger
import app.model.UpdateInfo
import app.params.decodeString
import app.welmefen.dialog.OptionPickerDialog as OptionDialog
import water.WaterTracker as ReminderManager
import app.source.UpdateSource
import app.water.WaterPlanPrefs

class PickerListenerAdapter(
    val target: Any
) : NumberPickerView.OnValueChangeListener, ItemActionListener, OptionDialog.OnOptionClickListener, ListenerRegistry.Event {

    override fun onValueChange(view: NumberPickerView?, i: Int, i2: Int) {
        val sheet = this.target as ProfilePickerSheet
        sheet.readWeightFromPickers()
    }

    override fun onAccepted(baseItem: BaseItem?) {
        val message = decodeString("", "")
        val adapter = this.target as ReminderDialog
        adapter.handleMessage(message)
        AnalyticsRegistry.instance.record(decodeString("", ""))
        adapter.refresh()
    }

    override fun invoke(p1: Any?) {
        val item = p1 as UpdateSource.Listener
        val adapter = this.target as UpdateInfo
        item.onUpdate(adapter)
    }

    override fun onClick(i: Int) {
        val adapter = this.target as DrinkSettingsFragment
        adapter.intervalIndex = i
        WaterPlanPrefs.reminderInterval = adapter.minuteOptions[adapter.intervalIndex] * 60 * 1000

        adapter.updateIntervalText()
        ReminderManager.from(adapter.requireContext()).scheduler().refresh()
        ActivityLogger.logEvent(adapter.rootView, "drink_set_interval", adapter.minuteOptions.get(adapter.intervalIndex).toString())
    }
}

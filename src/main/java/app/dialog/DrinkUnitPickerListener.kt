/*
 * Combines four callbacks that each cast target to what their caller supplies: a picker listener
 * that re-reads a WeightPickerSheet's weight, a view factory for SettingsFragment rows, an
 * ExoPlayer ListenerSet event that forwards device info, and an option listener that saves a drink
 * unit.
 */
package app.dialog

import androidx.appcompat.widget.picker.NumberPickerView
import analytics.ActivityLogger
import app.exercise.ui.SettingsFragment
import app.dialogs.ToggleItem
import app.dialogs.ToggleItemView
import app.welmefen.DrinkSettingsFragment
import app.welmefen.dialog.OptionPickerDialog
import app.water.WaterPlanPrefs
import com.zaldadex.workout.framework.feature.me.ProgressSettingItem
import com.zaldadex.workout.framework.feature.me.SeekBarItemView
import com.zaldadex.workout.framework.feature.me.SeekBarSwitchView
import com.zaldadex.workout.framework.feature.me.SpeedSettingItem
import com.cytevex.widget.setting.view.ContainerView
import com.cytevex.widget.setting.base.BaseRowView as BaseCardView
import com.cytevex.widget.setting.base.BaseItem
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.ListenerSet

class DrinkUnitPickerListener(val target: Any) : NumberPickerView.OnValueChangeListener, ContainerView.CustomViewFactory, OptionPickerDialog.OnOptionClickListener, ListenerSet.Event<Any> {
    override fun onValueChange(picker: NumberPickerView, oldVal: Int, newVal: Int) {
        (target as WeightPickerSheet).readWeightFromPickers()
    }

    /**
     * Returns a view only for ToggleItem, ProgressSettingItem and SpeedSettingItem and null for
     * any other item; requireActivity throws when the fragment is detached, while group.activity
     * may be null.
     */
    override fun createView(btn: BaseItem): BaseCardView? {
        val group = target as SettingsFragment
        return if (btn is ToggleItem) {
            ToggleItemView(group.activity)
        } else if (btn is ProgressSettingItem) {
            SeekBarItemView(group.requireActivity())
        } else if (btn is SpeedSettingItem) {
            SeekBarSwitchView(group.requireActivity())
        } else null
    }

    override fun invoke(block: Any) {
        val group = block as Player.Listener
        val action = target as DeviceInfo
        group.onDeviceInfoChanged(action)
    }

    override fun onClick(id: Int) {
        val group = target as DrinkSettingsFragment
        // The label comes from unitIndex before drinkUnit is changed, so it reflects the
        // fragment's index at click time: 0 logs "ml", anything else "fl oz".
        val eventName = if (group.unitIndex == 0) "ml" else "fl oz"
        ActivityLogger.logEvent(group.mActivity, "drink_set_units_click", eventName)
        WaterPlanPrefs.drinkUnit = id
        group.updateViews()
    }
}

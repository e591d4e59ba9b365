/*
 * Groups four unrelated callbacks, each casting target to the type its caller supplies. As a
 * picker listener it reacts to a WeightPickerSheet unit change by converting the goal and current
 * weights and rebuilding both sets of pickers; as an item listener it opens the rest-time
 * OffsetPickerDialog; as a ListenerSet event it forwards a stored video size; as an option
 * listener it saves a drink target. The second constructor serves the video-size event only, since
 * it alone sets eventTime.
 */
package app.dialog

import androidx.appcompat.widget.picker.NumberPickerView
import analytics.ActivityLogger
import app.exercise.ui.SettingsFragment
import app.welmefen.DrinkSettingsFragment
import app.welmefen.dialog.OptionPickerDialog
import app.setting.SoundSettingListener
import app.util.ArrayUtils
import app.text.TextJoiner
import app.water.WaterPlanPrefs
import app.weight.UnitConverter
import com.zaldadex.workout.framework.data.WorkoutSp
import com.cytevex.widget.setting.base.BaseItem
import rows.ItemActionListener
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoSize
import kotlin.math.max

class DrinkTargetUnitListener : NumberPickerView.OnValueChangeListener, ItemActionListener, OptionPickerDialog.OnOptionClickListener, ListenerSet.Event<Any> {
    val target: Any

    constructor(target: Any) {
        this.target = target
    }

    /**
     * Null unless the second constructor ran; invoke then returns without notifying the listener.
     */
    private var eventTime: AnalyticsListener.EventTime? = null

    constructor(eventTime: AnalyticsListener.EventTime, format: VideoSize) {
        this.target = format
        this.eventTime = eventTime
    }

    override fun onValueChange(picker: NumberPickerView, oldVal: Int, newVal: Int) {
        val sheet = target as WeightPickerSheet
        // The unit is parsed first because every weightToKg call and both integer lists below
        // depend on it.
        sheet.unit = UnitConverter.parseUnit(sheet.unitValues[newVal])
        sheet.targetAmount = UnitConverter.weightToKg(sheet.goalWeight, sheet.unit)
        val range = sheet.weightRange
        sheet.integerValues2 = getIntegerRange(range.first.toDouble(), range.last.toDouble(), UnitConverter.isKg(sheet.unit))
        sheet.findViewById<NumberPickerView>(2131362752).refreshByNewDisplayedValues(sheet.integerValues2)
        sheet.findViewById<NumberPickerView>(2131362752).maxValue = sheet.integerValues2.size - 1
        sheet.findViewById<NumberPickerView>(2131362752).value = max(ArrayUtils.findIndex(MeasureFormat.integerPart(sheet.targetAmount), sheet.integerValues2), 0)
        sheet.findViewById<NumberPickerView>(2131362397).value = ArrayUtils.findIndex(MeasureFormat.decimalPart(sheet.targetAmount), sheet.decimalValues)
        val titleView = sheet.findViewById<NumberPickerView>(2131364139)
        // Moves titleView from its current index to newVal, the index just picked on the changed
        // picker.
        titleView.smoothScrollToValue(titleView.value, newVal, false)
        // The current weight gets the same treatment as the goal: pickerWeight is recomputed for
        // the new unit and the 2131362751 and 2131362396 pickers are reset from it.
        sheet.pickerWeight = UnitConverter.weightToKg(sheet.weight, sheet.unit)
        sheet.integerValues = if (UnitConverter.isKg(sheet.unit)) getIntegerRange(range.first.toDouble(), range.last.toDouble(), true) else getIntegerRange(range.first.toDouble(), range.last.toDouble(), false)
        sheet.findViewById<NumberPickerView>(2131362751).refreshByNewDisplayedValues(sheet.integerValues)
        sheet.findViewById<NumberPickerView>(2131362751).maxValue = sheet.integerValues.size - 1
        sheet.findViewById<NumberPickerView>(2131362751).value = max(ArrayUtils.findIndex(MeasureFormat.integerPart(sheet.pickerWeight), sheet.integerValues), 0)
        sheet.findViewById<NumberPickerView>(2131362396).value = ArrayUtils.findIndex(MeasureFormat.decimalPart(sheet.pickerWeight), sheet.decimalValues)
    }

    override fun onItemClicked(btn: BaseItem) {
        val sound = TextJoiner.join("", "")
        val group = target as SettingsFragment
        SettingsFragment.trackEvent(sound)
        // The dialog starts at WorkoutSp.restTime and reports back through a SoundSettingListener
        // holding the fragment.
        val dialog = OffsetPickerDialog(group.requireActivity(), WorkoutSp.restTime)
        dialog.callback = SoundSettingListener(group)
        dialog.show()
    }

    override fun invoke(block: Any) {
        val action = block as AnalyticsListener
        val group = target as VideoSize
        action.onVideoSizeChanged(eventTime ?: return, group)
    }

    override fun onClick(id: Int) {
        val drinkSettingsFragment = target as DrinkSettingsFragment
        // The id is stored on the fragment and persisted before updateViews; the logged label is
        // read afterwards, so it is whatever updateViews left in the view.
        drinkSettingsFragment.targetIndex = id
        WaterPlanPrefs.drinkTarget = id
        drinkSettingsFragment.updateViews()
        val targetText = drinkSettingsFragment.wpDrinkSettingTargetUnitTv.text.toString()
        ActivityLogger.logEvent(drinkSettingsFragment.mActivity, "drink_set_target_click", targetText)
    }
}

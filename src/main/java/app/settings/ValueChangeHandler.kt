/*
 * Serves two listener roles on one target. onTimeSet ignores the kind and always treats the target
 * as DrinkSettingsFragment, storing the water reminder start time on the fragment and in
 * WaterPlanPrefs, refreshing the text, restarting the reminder and logging the time. onValueChange
 * with kind 1 rereads a profile weight, and any other kind treats the change as a new height unit
 * on HeightPickerView. The height path recomputes the unit and converted height, reshapes both
 * pickers, rebuilds their value lists and then selects the entries for the current height.
 */
package app.settings

import android.view.View
import androidx.appcompat.widget.picker.NumberPickerView
import app.dialog.ProfilePickerSheet
import app.dialog.getDecimalDigits
import app.dialog.getIntegerRange
import app.dialog.getMonths
import v7.DimenUtil
import water.WaterTracker as WelmeFenHelper
import app.welmefen.DrinkSettingsFragment
import numbers.NumberFormatter
import analytics.ActivityLogger
import app.media.compat.DecimalPickerFormatter as InchFormatter
import app.media.compat.PickerAdapter as UnitFormatter
import app.popup.TimePickerDialog as TimeDialog
import app.util.ArrayUtils
import app.water.WaterPlanPrefs
import app.weight.UnitConverter
import ralrerio.dumbbellapp.homeworkout.view.HeightPickerView

class ValueChangeHandler(
    val target: Any,
    val type: Int,
) : NumberPickerView.OnValueChangeListener,
    TimeDialog.OnTimeSetListener {
    // R8 had merged in a myTarget carousel click, a switch-widget listener and a work-result
    // callback that the app never creates with this class; they are left out.

    override fun onTimeSet(hour: Int, minute: Int) {
        val fragment = target as DrinkSettingsFragment

        fragment.reminderStartHour = hour
        fragment.reminderStartMinute = minute
        // Both the fragment fields and the stored prefs are updated, so the shown state and the
        // persisted start time agree.
        WaterPlanPrefs.reminderStartHour = hour
        WaterPlanPrefs.reminderStartMinute = fragment.reminderStartMinute
        fragment.updateReminderTimeText()
        // The reminder is started after the new start time is stored, so it runs with that time.
        WelmeFenHelper.getInstance(fragment.requireContext()).getReminder().start()

        // The logged value is hour and minute without zero padding: 7 and 5 log as "7:5".
        ActivityLogger.logEvent(fragment.rootView, "drink_set_start", "${fragment.reminderStartHour}:${fragment.reminderStartMinute}")
    }

    override fun onValueChange(view: NumberPickerView, oldValue: Int, newValue: Int) {
        when (type) {
            1 -> {
                val pWeightView = target as ProfilePickerSheet

                pWeightView.readWeightFromPickers()
            }
            else -> {
                val pickerView = target as HeightPickerView

                pickerView.curHeightData
                // newValue indexes unitLabels, so the unit picker's positions must line up with
                // that list.
                val unitText = pickerView.unitLabels[newValue]
                // the selected label decides the height unit code
                val unit = if (unitText == "") 0 else 3
                pickerView.curUnit = unit
                // The stored height is converted from curHeight in centimetres into the new unit.
                pickerView.convertedHeight = UnitConverter.convertHeightFromCm(pickerView.curHeight, unit)
                // Imperial heights below combineFeetInches(1, 0) are raised to it.
                if (UnitConverter.isImperialHeight(pickerView.curUnit) && pickerView.convertedHeight < UnitConverter.combineFeetInches(1, 0).toDouble()) {
                    pickerView.convertedHeight = UnitConverter.combineFeetInches(1, 0).toDouble()
                }
                val ftIn = UnitConverter.isImperialHeight(pickerView.curUnit)
                val binding = pickerView.binding
                // Feet and inches use a narrower 80dp first picker with UnitFormatter(4) and a
                // visible inch picker; the metric layout widens it to 100dp, drops both formatters
                // and hides the second picker.
                if (ftIn) {
                    val layoutParams = binding.firstPicker.layoutParams
                    layoutParams.width = DimenUtil.dpToPx(pickerView.context, 80.0f)
                    binding.firstPicker.setFormatter(UnitFormatter(4))
                    val decimalPicker = binding.secondaryPicker
                    decimalPicker.visibility = View.VISIBLE
                    decimalPicker.setFormatter(InchFormatter())
                } else {
                    val layoutParams = binding.firstPicker.layoutParams
                    layoutParams.width = DimenUtil.dpToPx(pickerView.context, 100.0f)
                    binding.firstPicker.setFormatter(null)
                    val decimalPicker = binding.secondaryPicker
                    decimalPicker.visibility = View.GONE
                    decimalPicker.setFormatter(null)
                }
                val range = pickerView.heightRange
                val min = range.start
                val max = range.end
                // The rebuilt list is stored on the view before the index lookups below, which
                // search that same list.
                val heightValues = getIntegerRange(min.toDouble(), max.toDouble(), UnitConverter.isMetricHeight(pickerView.curUnit))
                pickerView.values = heightValues
                binding.firstPicker.refreshByNewDisplayedValues(heightValues)
                val decimalValues = if (UnitConverter.isMetricHeight(pickerView.curUnit)) {
                    getDecimalDigits()
                } else {
                    getMonths()
                }
                // The second picker's values are stored on the view as well, so the inch lookup
                // below reads the list just built.
                pickerView.secondaryValues = decimalValues
                val decimalPicker = binding.secondaryPicker
                decimalPicker.refreshByNewDisplayedValues(decimalValues)
                val cm = UnitConverter.isMetricHeight(pickerView.curUnit)
                val integerPicker = binding.firstPicker
                if (cm) {
                    // Metric heights are rounded, then clamped to the range: 172.6 becomes 173,
                    // and with a maximum of 220 a value of 250 becomes 220.
                    var height = NumberFormatter.round(pickerView.convertedHeight, 0).toInt()
                    if (height > max) {
                        height = max
                    }
                    if (height < range.start) {
                        height = range.start
                    }
                    // A value missing from the list gives index -1, which max raises to 0, and min
                    // caps the index at the last entry.
                    val index = Math.max(ArrayUtils.indexOf(height.toString(), pickerView.values), 0)
                    integerPicker.setValue(Math.min(index, pickerView.values.size - 1))
                } else {
                    // In feet and inches only the feet part picks the first picker's entry.
                    val feet = (UnitConverter.splitFeetInches(pickerView.convertedHeight).first as Number).toInt()
                    val index = Math.max(ArrayUtils.indexOf(feet.toString(), pickerView.values), 0)
                    integerPicker.setValue(Math.min(index, pickerView.values.size - 1))
                }
                if (UnitConverter.isMetricHeight(pickerView.curUnit)) {
                    // Metric mode always resets the second picker to its first entry.
                    decimalPicker.setValue(0)
                } else {
                    val inchValues = pickerView.secondaryValues
                    val inches = UnitConverter.splitFeetInches(pickerView.convertedHeight).second!!
                    // Inches are rounded and capped at 11 before lookup: 11.6 rounds to 12 and is
                    // selected as 11.
                    decimalPicker.setValue(
                        ArrayUtils.indexOf(
                            Math.min(11, NumberFormatter.round((inches as Number).toDouble(), 0).toInt()).toString(),
                            inchValues,
                        ),
                    )
                }
            }
        }
    }
}

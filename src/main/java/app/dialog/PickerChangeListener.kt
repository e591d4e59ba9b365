/*
 * Reacts to picker changes for three different sheets, choosing the target and action by type. It
 * also serves as a feature-check callback that saves an error report. Type 0 rereads the height
 * sheet, type 5 rereads the weight sheet's pickers, and any other type treats newVal as a new unit
 * index on a WeightPickerDialog.
 */
package app.dialog

import androidx.appcompat.widget.picker.NumberPickerView
import com.facebook.internal.instrument.errorreport.ErrorReportData as AnalyticsEvent
import app.weight.UnitConverter.convertWeightFromLbs
import app.weight.UnitConverter.isKgUnit
import app.weight.UnitConverter.parseWeightUnit
import app.workout.ui3.WeightPickerDialog
import com.facebook.internal.FeatureManager

/**
 * target's class must match the path used: the casts below throw ClassCastException otherwise, and
 * onCompleted needs a String.
 */
class PickerChangeListener(
    val target: Any,
    val type: Int,
) : NumberPickerView.OnValueChangeListener, FeatureManager.Callback {

    override fun onValueChange(
        picker: NumberPickerView?,
        oldVal: Int,
        newVal: Int,
    ) {
        when (type) {
            0 -> (target as HeightPickerSheet).run { readHeight() }
            // the goal step of the weight sheet: its integer picker changed
            5 -> (target as WeightPickerSheet).readWeightFromPickers()
            else -> {
                val dialog = target as WeightPickerDialog
                // newVal indexes unitValues. The stored weight is converted to the new unit, then
                // the whole picker's list is rebuilt for that unit before any value is selected.
                dialog.unitSystem = parseWeightUnit(dialog.unitValues[newVal])
                dialog.storedWeight =
                    convertWeightFromLbs(dialog.weight, dialog.unitSystem)

                dialog.wholeValues =
                    if (isKgUnit(dialog.unitSystem))
                        getWeightRange(dialog.weightRange.first, dialog.weightRange.last, true)
                    else
                        getWeightRange(dialog.weightRange.first, dialog.weightRange.last, false)

                dialog.wholePicker.refreshByNewDisplayedValues(dialog.wholeValues)
                dialog.wholePicker.setMaxValue(dialog.wholeValues.size - 1)

                var wholePart = integerPart(dialog.storedWeight).toInt()
                var decimalPart = decimalPart(dialog.storedWeight)

                // Clamp the converted weight to the bounds of the new range
                if (wholePart > dialog.wholeValues.lastOrNull()!!.toInt()) {
                    // Above the top entry, e.g. 210 against a last entry of 200, the whole picker
                    // goes to 200 and the decimal to its last entry; below the bottom, the first
                    // entries are paired instead.
                    wholePart = dialog.wholeValues.lastOrNull()!!.toInt()
                    decimalPart = dialog.decimalValues.lastOrNull()!!
                } else if (wholePart < dialog.wholeValues.firstOrNull()!!.toInt()) {
                    wholePart = dialog.wholeValues.firstOrNull()!!.toInt()
                    decimalPart = dialog.decimalValues.firstOrNull()!!
                }

                dialog.wholePicker.setValue(
                    dialog.wholeValues.indexOf(wholePart.toString()),
                )
                dialog.decimalPicker.setValue(
                    dialog.decimalValues.indexOf(decimalPart),
                )
            }
        }
    }

    override fun onCompleted(enabled: Boolean) {
        // Saves only when enabled is true; any exception from building or saving the report is
        // dropped.
        val message = target as String
        if (enabled) {
            try {
                val event = AnalyticsEvent(message)
                if (event.isValid) {
                    event.save()
                }
            } catch (_: Exception) {
            }
        }
    }
}

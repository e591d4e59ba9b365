/*
 * Follows a unit change on a picker. It converts the stored weight into the new unit and rebuilds
 * the integer value list for that unit. Then it clamps the converted value into the list and moves
 * the integer and decimal pickers to match. The same object also acts as the row view factory for
 * the profile settings container.
 */
package app.settings

import androidx.appcompat.widget.picker.NumberPickerView
import app.dialog.MeasureFormat
import app.dialog.WeightPickerSheet
import app.dialog.getWeightRange
import app.dialogs.CheckItem
import app.dialogs.ItemDescriptorView
import app.params.decodeString
import app.weight.UnitConverter
import app.workout.ui3.NumberPickerDialog
import com.zaldadex.workout.framework.feature.me.ProfileActivity
import com.cytevex.widget.setting.view.RowViewProvider
import numbers.NumberFormatter
import com.cytevex.widget.setting.base.BaseItem as RowDescriptor
import com.cytevex.widget.setting.base.BaseRowView as RowView

/** Shared callback object; [kind] only matters for number picker changes: 1 drives the weight sheet, anything else the number picker dialog. */
class PickerSettingListener(
    val target: Any,
    val kind: Int,
) : RowViewProvider.Factory, NumberPickerView.OnValueChangeListener {
    // R8 had merged in a myTarget event relay, an ExoPlayer listener event and a deferred record
    // source of other libraries; nothing in the app creates this class for them, so they are left out.

    override fun onValueChange(view: NumberPickerView, oldValue: Int, newValue: Int) {
        when (kind) {
            1 -> {
                val sheet = target as WeightPickerSheet
                // newValue is an index into unitValues, the unit picker's displayed strings, so
                // that string is parsed back to a unit.
                val unit = UnitConverter.parseUnit(sheet.unitValues[newValue])
                sheet.unit = unit
                // sheet.weight stays untouched as the source value; pickerWeight is its conversion
                // into the newly chosen unit and drives the picker positions below.
                sheet.pickerWeight = UnitConverter.convert(sheet.weight, unit)
                val isMetric = UnitConverter.isMetric(sheet.unit)
                val range = sheet.valueRange
                // Both branches pass the same bounds; only the metric flag passed to
                // getWeightRange differs.
                sheet.integerValues =
                    if (isMetric) getWeightRange(range.first, range.last, true)
                    else getWeightRange(range.first, range.last, false)
                // The displayed values are replaced first, and the max index is then set to the
                // new list size minus one so the picker can't point past the list.
                sheet.findViewById<NumberPickerView>(2131362751)!!.refreshByNewDisplayedValues(sheet.integerValues)
                sheet.findViewById<NumberPickerView>(2131362751)!!.setMaxValue(sheet.integerValues.size - 1)
                val integerPart = MeasureFormat.integerPart(sheet.pickerWeight)
                var decimalPart = MeasureFormat.decimalPart(sheet.pickerWeight)
                // Clamp the weight into the range offered by the integer picker
                val integer: Int
                // Example: the list ends at "200" and the integer part is 215, so the integer
                // becomes 200 and the decimal becomes the last decimal value. Below the first
                // entry, both take their first values instead. Empty lists throw on the !! here.
                if (integerPart.toInt() > sheet.integerValues.lastOrNull()!!.toInt()) {
                    decimalPart = sheet.decimalValues.lastOrNull()!!
                    integer = sheet.integerValues.lastOrNull()!!.toInt()
                } else if (integerPart.toInt() < sheet.integerValues.firstOrNull()!!.toInt()) {
                    decimalPart = sheet.decimalValues.firstOrNull()!!
                    integer = sheet.integerValues.firstOrNull()!!.toInt()
                } else {
                    integer = integerPart.toInt()
                }
                // Picker positions are found by matching the integer's string form in
                // integerValues and the decimal part in decimalValues.
                sheet.findViewById<NumberPickerView>(2131362751)!!
                    .setValue(sheet.integerValues.indexOf(integer.toString()))
                sheet.findViewById<NumberPickerView>(2131362396)!!
                    .setValue(sheet.decimalValues.indexOf(decimalPart))
            }
            else -> {
                val dialog = target as NumberPickerDialog
                // Runs before unit and displayWeight are replaced, so anything it reads still
                // reflects the old unit.
                dialog.updateWeightFromPickers()
                val unit = UnitConverter.parseUnit(dialog.unitValues[newValue])
                dialog.unit = unit
                dialog.displayWeight = UnitConverter.convert(dialog.weight, unit)
                val range = dialog.range
                val values = NumberPickerDialog.buildValueArray(
                    range.first.toDouble(),
                    range.last.toDouble(),
                    UnitConverter.isMetric(dialog.unit),
                )
                dialog.integerValues = values
                dialog.integerPicker.refreshByNewDisplayedValues(values)
                // The converted weight is formatted with zero decimals and parsed back to Int for
                // the clamp. Unlike the sheet branch, the decimal part plays no role here.
                val integerText = NumberFormatter.format(dialog.displayWeight, 0)
                // Clamp the value into the range offered by the integer picker
                val integer: Int
                // Clamping to the list ends keeps the integer picker on a real entry, e.g. a value
                // under the first entry lands on that first entry.
                if (integerText.toInt() > dialog.integerValues.lastOrNull()!!.toInt()) {
                    integer = dialog.integerValues.lastOrNull()!!.toInt()
                } else if (integerText.toInt() < dialog.integerValues.firstOrNull()!!.toInt()) {
                    integer = dialog.integerValues.firstOrNull()!!.toInt()
                } else {
                    integer = integerText.toInt()
                }
                dialog.integerPicker.setValue(dialog.integerValues.indexOf(integer.toString()))
                // The decimal picker is moved to the index of a fixed decoded string, not to the
                // converted value's decimal part.
                dialog.decimalPicker.setValue(dialog.decimalValues.indexOf(decodeString("", "")))
            }
        }
    }

    /**
     * Only CheckItem descriptors get an ItemDescriptorView built on the ProfileActivity target;
     * every other descriptor type gets null.
     */
    override fun createRowView(descriptor: RowDescriptor): RowView? {
        return if (descriptor is CheckItem) ItemDescriptorView(target as ProfileActivity) else null
    }
}

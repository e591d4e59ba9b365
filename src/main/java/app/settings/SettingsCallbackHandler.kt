/*
 * Serves as three callbacks for different hosts, each casting host to the class it needs. It is a
 * row-view factory for a settings fragment and a value listener for the unit column of a weight
 * sheet. It is also a row-click listener that opens a unit picker from the general settings
 * screen. On a unit change, the weight path converts the stored pounds into the new unit, rebuilds
 * both picker columns for that unit's range and then selects the matching integer and decimal
 * entries. A host of the wrong type makes the matching callback throw.
 */
package app.settings

import android.graphics.Typeface
import androidx.appcompat.widget.picker.NumberPickerView
import app.dialog.MeasureFormat
import app.dialog.PickerValuesKt
import app.dialog.UnitPickerSheet
import app.dialog.WeightPickerSheet2
import app.dialogs.RowItem
import app.dialogs.RowView
import app.exercise.ui.SettingsFragment
import app.video.FontLoader
import app.weight.HealthPrefs
import app.weight.UnitConverter
import com.zaldadex.workout.framework.feature.me.GeneralSettingsActivity
import com.cytevex.widget.setting.base.BaseItem
import com.cytevex.widget.setting.base.BaseRowView
import com.cytevex.widget.setting.base.OnRowClickListener
import com.cytevex.widget.setting.view.ContainerView
import ralrerio.dumbbellapp.homeworkout.R

// R8 had merged in a state provider, a value callback and an instruction-dialog close callback of
// classes that are no longer in the app; nothing creates this class for them, so they are left out.
class SettingsCallbackHandler(val host: Any) : OnRowClickListener, NumberPickerView.OnValueChangeListener,
    ContainerView.RowViewFactory {
    /**
     * FlaggedItem is checked first and gets a CardItemView, a plain RowItem gets a RowView, and
     * any other item returns null.
     */
    override fun createRowView(item: BaseItem): BaseRowView? {
        var rowView: BaseRowView? = null

        val fragment = host as SettingsFragment
        if (item !is FlaggedItem) {
            if (item is RowItem) {
                rowView = RowView(fragment.getActivity())
            }
        } else {
            rowView = CardItemView(fragment.requireActivity(), null, 0)
        }
        return rowView
    }

    /**
     * newValue is used as an index into unitValues, so the unit column's entries must line up with
     * that array.
     */
    override fun onValueChange(view: NumberPickerView, oldValue: Int, newValue: Int) {
        val dialog = host as WeightPickerSheet2

        dialog.unit = UnitConverter.parseWeightUnit(dialog.unitValues[newValue])
        dialog.clampToRange()
        // The unit is stored first because the conversion reads dialog.unit to turn the pounds
        // into the displayed value.
        dialog.displayValue = UnitConverter.convertWeightFromLbs(dialog.pounds, dialog.unit)

        val weightRange = dialog.range
        val isMetric = UnitConverter.isKgUnit(dialog.unit)

        // Generate ranges for the new unit
        dialog.integerValues = PickerValuesKt.getWeightRange(weightRange.first, weightRange.second, isMetric)

        dialog.findViewById<NumberPickerView>(R.id.numPickerWeight).let {
            it.refreshByNewDisplayedValues(dialog.integerValues)
            it.setMaxValue(dialog.integerValues.size - 1)
        }

        // The decimal choices depend on the current value and on the range bounds converted into
        // the new unit.
        dialog.decimalValues = PickerValuesKt.getDecimalRange(
            dialog.displayValue,
            MeasureFormat.minInUnit(weightRange, dialog.unit),
            MeasureFormat.maxInUnit(weightRange, dialog.unit)
        )

        // The decimal column is rebuilt only when the number of choices changed, judged by
        // comparing the last index with the picker's maxValue.
        if (dialog.decimalValues.size - 1 != dialog.findViewById<NumberPickerView>(R.id.numPickerDecimal).maxValue) {
            dialog.findViewById<NumberPickerView>(R.id.numPickerDecimal).let {
                it.refreshByNewDisplayedValues(dialog.decimalValues)
                it.setMaxValue(dialog.decimalValues.size - 1)
            }
        }

        val integerPart = MeasureFormat.getIntegerPart(dialog.displayValue)
        var decimalPart = MeasureFormat.getDecimalPart(dialog.displayValue)
        var parseInt = integerPart.toInt()

        // A value above the last integer label is pinned to the top of both columns, and one below
        // the first label to the bottom. For example, with labels 20 to 200 and a value of 205,
        // the integer column selects 200 and the decimal column its last entry; the !! calls need
        // both lists to be non-empty.
        if (parseInt > dialog.integerValues.lastOrNull()!!.toInt()) {
            decimalPart = dialog.decimalValues.lastOrNull()!!
            parseInt = dialog.integerValues.lastOrNull()!!.toInt()
        } else if (parseInt < dialog.integerValues.firstOrNull()!!.toInt()) {
            decimalPart = dialog.decimalValues.firstOrNull()!!
            parseInt = dialog.integerValues.firstOrNull()!!.toInt()
        }

        // indexOf returns -1 when the label is not in the list.
        dialog.findViewById<NumberPickerView>(R.id.numPickerWeight).setValue(dialog.integerValues.indexOf(parseInt.toString()))
        dialog.findViewById<NumberPickerView>(R.id.numPickerDecimal).setValue(dialog.decimalValues.indexOf(decimalPart))
    }

    /**
     * The item argument is not read; each click opens a new sheet set to the stored weight unit
     * value.
     */
    override fun onRowClick(item: BaseItem) {
        val activity = host as GeneralSettingsActivity
        val unitValue = HealthPrefs.getWeightUnitValue2()
        UnitPickerSheet(activity).apply {
            // Assign current weight unit value and label
            unit = unitValue
            unitLabel = "kg,cm"
            val bottomSheetView = layoutInflater.inflate(R.layout.dialog_measurement_unit, null)
            setContentView(bottomSheetView)
            findViewById<NumberPickerView>(R.id.unitPicker)
                .setContentNormalTextTypeface(Typeface.create(FontLoader.load(2131296264, activity), 0))
            findViewById<NumberPickerView>(R.id.unitPicker)
                .setContentSelectedTextTypeface(Typeface.create(FontLoader.load(2131296264, activity), 1))
            // The callback is set before show(), so it is in place before the user can choose.
            callback = SettingsActivityHolder(activity)
            show()
        }

    }
}

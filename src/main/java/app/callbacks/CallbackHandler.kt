package app.callbacks

import androidx.appcompat.widget.picker.NumberPickerView
import app.dialog.getWeightRange
import numbers.NumberFormatter as WeightHeightFormatter
import app.weight.UnitConverter
import ralrerio.dumbbellapp.homeworkout.view.WeightPickerView

// R8 had merged this class with an ExoPlayer listener event, a Firebase Remote Config continuation
// and a debug-menu row action that opened a dialog no longer in the app; only the weight picker's
// unit listener, which the app creates, is here.
class CallbackHandler(
    private val owner: Any
) : NumberPickerView.OnValueChangeListener {

    override fun onValueChange(p0: NumberPickerView, oldVal: Int, newVal: Int) {
        val w = owner as WeightPickerView
        w.curWeightData
        w.unitValues.let { w.curUnit = UnitConverter.parseWeightUnit(it[newVal]) }
        w.displayWeight = UnitConverter.convertWeightFromLbs(w.currentWeightKg, w.curUnit)
        w.weightValues =
            getWeightRange(w.weightRange.first, w.weightRange.second, UnitConverter.isKgUnit(w.curUnit))
        w.binding.weightPicker.refreshByNewDisplayedValues(w.weightValues)
        // 把当前体重限制在可选范围内
        var tempInt = if (WeightHeightFormatter.round(w.displayWeight, 0).toInt() > w.weightValues.lastOrNull()!!.toInt()) {
            w.weightValues.lastOrNull()!!.toInt()
        } else if (WeightHeightFormatter.round(w.displayWeight, 0).toInt() < w.weightValues.firstOrNull()!!.toInt()) {
            w.weightValues.firstOrNull()!!.toInt()
        } else {
            WeightHeightFormatter.round(w.displayWeight, 0).toInt()
        }
        tempInt = Math.max(w.weightValues.indexOf(tempInt.toString()), 0)
        val weightValues = w.weightValues
        tempInt = Math.min(tempInt, weightValues.size - 1)
        w.binding.weightPicker.setValue(tempInt)
    }
}

package app.download

import androidx.appcompat.widget.picker.NumberPickerView
import app.workout.ui3.WeightPickerDialog

/** The whole-number picker of the weight dialog moved: the dialog reads the weight off its pickers again. */
class ValueChangedListener(private val dialog: WeightPickerDialog) : NumberPickerView.OnValueChangeListener {
    override fun onValueChange(picker: NumberPickerView, oldVal: Int, newVal: Int) {
        dialog.readWeightFromPickers()
    }
}

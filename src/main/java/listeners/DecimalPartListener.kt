package listeners

import androidx.appcompat.widget.picker.NumberPickerView
import app.workout.ui3.WeightPickerDialog

/** The decimal picker of a [WeightPickerDialog] moved: the dialog reads its weight again. */
class DecimalPartListener(@JvmField val dialog: WeightPickerDialog, @JvmField val kind: Int) :
    NumberPickerView.OnValueChangeListener {
    override fun onValueChange(picker: NumberPickerView?, oldVal: Int, newVal: Int) {
        dialog.readWeightFromPickers()
    }
}

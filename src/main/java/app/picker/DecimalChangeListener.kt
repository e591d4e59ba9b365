package app.picker

import androidx.appcompat.widget.picker.NumberPickerView
import app.dialog.WeightPickerSheet2

/** A turn of the weight sheet's decimal picker: reads the weight from the pickers again. */
class DecimalChangeListener(private val sheet: WeightPickerSheet2) : NumberPickerView.OnValueChangeListener {
    override fun onValueChange(picker: NumberPickerView, oldVal: Int, newVal: Int) {
        sheet.readPickerValues()
    }
}

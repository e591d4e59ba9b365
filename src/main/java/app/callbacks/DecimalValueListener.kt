package app.callbacks

import androidx.appcompat.widget.picker.NumberPickerView
import app.dialog.HeightPickerSheet

/** A turn of the height sheet's second picker (decimal or inches): reads the height again. */
class DecimalValueListener(private val sheet: HeightPickerSheet) : NumberPickerView.OnValueChangeListener {
    override fun onValueChange(picker: NumberPickerView, oldVal: Int, newVal: Int) {
        sheet.readHeight()
    }
}

package app.media.compat

import androidx.appcompat.widget.picker.NumberPickerView

/** Shows an inch value of the height picker with the inch mark, e.g. "10" as 10". */
class DecimalPickerFormatter : NumberPickerView.Formatter {
    override fun format(value: String): String = value + "\""
}

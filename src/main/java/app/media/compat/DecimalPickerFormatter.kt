package app.media.compat

import androidx.appcompat.widget.picker.NumberPickerView

/** Shows an inch value of the height picker with the inch mark, e.g. "10" as 10". */
class DecimalPickerFormatter() : NumberPickerView.Formatter {

    /** The height picker builds it with the mode number its merged formatter had (5: inches). */
    constructor(@Suppress("UNUSED_PARAMETER") mode: Int) : this()

    override fun format(value: String): String = value + "\""
}

/*
 * Lists every year from the view's yearStart through yearEnd inclusive, as strings, so 10 to 12
 * gives "10", "11" and "12".
 */
package app.dialog

import androidx.appcompat.widget.picker.CalendarPickerView

class YearOptions(val view: CalendarPickerView) : () -> Array<String> {

    override fun invoke(): Array<String> {
        val start = view.yearStart
        val end = view.yearEnd
        return Array(end - start + 1) { (start + it).toString() }
    }
}

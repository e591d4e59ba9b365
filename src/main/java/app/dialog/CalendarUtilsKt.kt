/*
 * Month helpers for pickers: day counts and locale-formatted month names.
 */
package app.dialog

import app.locale.LocaleConfig
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar

fun getDaysInMonth(year: Int, month: Int): Int{
    // Day 0 rolls back to the previous month's last day, so month is 1-based here: (2024, 2) gives
    // 29.
    return GregorianCalendar(year, month, 0).get(Calendar.DAY_OF_MONTH)
}

fun getMonthName(date: Int, isShort: Boolean): String {
    val calendar = Calendar.getInstance()
    // The day is set first so that changing the month from the 31st cannot spill into the next
    // month.
    calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
    calendar[Calendar.MONTH] = date - 1
    val format = SimpleDateFormat(
        if (isShort) "MMM" else "MMMM",
        LocaleConfig.locale
    )
    return format.format(calendar.getTime())
}

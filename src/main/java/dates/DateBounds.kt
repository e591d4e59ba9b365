package dates

import datetime.DateUtils
import java.util.Calendar
import java.util.Date

/** The span of days the history screens cover: from one year before today up to today. */
object DateBounds {
    /** Start of the day one year before today. */
    @JvmStatic
    fun getStartDate(): Date {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.YEAR, -1)
        return Date(DateUtils.startOfDay(calendar.timeInMillis))
    }

    /** Now (the last day of the span is today). */
    @JvmStatic
    val endDate: Date
        get() = Date()
}

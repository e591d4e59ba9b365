package datetime

import ranges.DayRange
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Day, week and month bounds in local time; weeks begin on the locale's first day of the week. */
object DateUtils {

    private fun calendarAt(time: Long): Calendar = Calendar.getInstance().apply { timeInMillis = time }

    private fun Calendar.clearTime(): Calendar = apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    @JvmStatic
    fun startOfDay(time: Long): Long = calendarAt(time).clearTime().timeInMillis

    /** Held while the step counter changes day bounds (e.g. on a time zone change). */
    @JvmField
    val lock = Any()

    /** The day of time as the step counter keys it: the start of that day. */
    @JvmStatic
    fun dayStart(time: Long): Long = startOfDay(time)

    @JvmStatic
    fun toDate(time: Long): Long = startOfDay(time)

    @JvmStatic
    fun millisToDate(time: Long): Long = startOfDay(time)

    @JvmStatic
    fun calendarToDate(calendar: Calendar): Long = startOfDay(calendar.timeInMillis)

    @JvmStatic
    fun dayKey(calendar: Calendar): Long = startOfDay(calendar.timeInMillis)

    /** A calendar at the start of the day key date. */
    @JvmStatic
    fun toCalendar(date: Long): Calendar = calendarAt(startOfDay(date))

    /** The start of tomorrow. */
    @JvmStatic
    fun nextDayStart(): Long = calendarAt(startOfDay(System.currentTimeMillis())).apply { add(Calendar.DAY_OF_MONTH, 1) }.timeInMillis

    @JvmStatic
    fun startOfWeek(time: Long): Long {
        val calendar = calendarAt(time).clearTime()
        val offset = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.firstDayOfWeek + 7) % 7
        calendar.add(Calendar.DAY_OF_MONTH, -offset)
        return calendar.timeInMillis
    }

    /** The last millisecond of the week that begins at weekStart's week. */
    @JvmStatic
    fun endOfWeek(time: Long): Long {
        val calendar = calendarAt(startOfWeek(time))
        calendar.add(Calendar.DAY_OF_MONTH, 7)
        return calendar.timeInMillis - 1
    }

    /** The same moment one week earlier. */
    @JvmStatic
    fun previousWeek(time: Long): Long = calendarAt(time).apply { add(Calendar.WEEK_OF_YEAR, -1) }.timeInMillis

    /** The start of the week before the week of time. */
    @JvmStatic
    fun previousWeekStart(time: Long): Long = startOfWeek(previousWeek(startOfWeek(time)))

    @JvmStatic
    fun startOfMonth(time: Long): Long = calendarAt(time).clearTime().apply { set(Calendar.DAY_OF_MONTH, 1) }.timeInMillis

    /** The month and year of time, e.g. "Mar 2024". */
    @JvmStatic
    fun formatMonth(time: Long): String = SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(Date(time))

    /** The seven days of the week that begins at weekStart. */
    @JvmStatic
    fun dayRangesOfWeek(weekStart: Long): Array<DayRange> {
        val calendar = calendarAt(startOfWeek(weekStart))
        return Array(7) {
            val start = calendar.timeInMillis
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            DayRange(start, calendar.timeInMillis - 1)
        }
    }

    /** Month of the given time, in the user's language. */
    @JvmStatic
    fun formatDate(time: Long): String = SimpleDateFormat("MMM", Locale.getDefault()).format(Date(time))

    /** Day of the month of the given time. */
    @JvmStatic
    fun getDay(time: Long): Int = calendarAt(time).get(Calendar.DAY_OF_MONTH)
}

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

    /**
     * The date of time (day, month and year) in the user's language: a history row's date, the last
     * workout on a card, a chart's day label. Month headers use [formatMonth].
     */
    @JvmStatic
    fun formatDate(time: Long): String = formatYearMonthDay(time)

    /** Day of the month of the given time. */
    @JvmStatic
    fun getDay(time: Long): Int = calendarAt(time).get(Calendar.DAY_OF_MONTH)

    /** The week of the year of time, by the locale's calendar (1-based). */
    @JvmStatic
    fun getWeekNumber(time: Long): Int = calendarAt(time).get(Calendar.WEEK_OF_YEAR)

    /** The seven days of the week that contains time. */
    @JvmStatic
    fun getWeekRanges(time: Long): Array<DayRange> = dayRangesOfWeek(startOfWeek(time))

    /** Start of the day of now. */
    @JvmStatic
    fun startOfToday(now: Long): Long = startOfDay(now)

    /** Start of the day before the day of time. */
    @JvmStatic
    fun startOfYesterday(time: Long): Long =
        calendarAt(startOfDay(time)).apply { add(Calendar.DAY_OF_MONTH, -1) }.timeInMillis

    /** Start of the days a week calendar shows: the start of the week of now. */
    @JvmStatic
    fun startOfRange(now: Long): Long = startOfWeek(now)

    /** The date of time as year, month and day in the user's language. */
    @JvmStatic
    fun formatYearMonthDay(time: Long): String =
        java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, Locale.getDefault()).format(Date(time))

    /** Month and year of time for a calendar's title, in the user's language. */
    @JvmStatic
    fun formatMonthTitle(time: Long): String = SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(Date(time))

    /** Year of time. */
    @JvmStatic
    fun getYear(time: Long): Int = calendarAt(time).get(Calendar.YEAR)

    /** The same as [getYear]. */
    @JvmStatic
    fun yearOf(time: Long): Int = getYear(time)

    /** Month of time, 1 for January to 12 for December. */
    @JvmStatic
    fun getMonth(time: Long): Int = calendarAt(time).get(Calendar.MONTH) + 1

    /** The same as [getMonth]. */
    @JvmStatic
    fun monthOf(time: Long): Int = getMonth(time)

    /** Day of the month of time. */
    @JvmStatic
    fun getDayOfMonth(time: Long): Int = getDay(time)

    /** Number of days of the month of time. */
    @JvmStatic
    fun getDaysInMonth(time: Long): Int = calendarAt(time).getActualMaximum(Calendar.DAY_OF_MONTH)

    /** Start of the month of time. */
    @JvmStatic
    fun getMonthStart(time: Long): Long = startOfMonth(time)

    /** Last millisecond of the month of time. */
    @JvmStatic
    fun getMonthEnd(time: Long): Long =
        calendarAt(startOfMonth(time)).apply { add(Calendar.MONTH, 1) }.timeInMillis - 1

    /** Start of the day of time. */
    @JvmStatic
    fun getStartOfDay(time: Long): Long = startOfDay(time)

    /** The same time of day one day later. */
    @JvmStatic
    fun nextDay(time: Long): Long = calendarAt(time).apply { add(Calendar.DAY_OF_MONTH, 1) }.timeInMillis

    /** date formatted with the SimpleDateFormat pattern in the default locale. */
    @JvmStatic
    fun format(pattern: String, date: Date): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /** The start of the day of now. */
    @JvmStatic
    fun getTodayStart(now: Long): Long = startOfDay(now)

    /** The start of the week of now. */
    @JvmStatic
    fun getWeekStart(now: Long): Long = startOfWeek(now)

    /** Month and day of time, e.g. "Mar 5". */
    @JvmStatic
    fun formatMonthDay(time: Long): String = SimpleDateFormat("MMM d", Locale.getDefault()).format(Date(time))

    /** The first day of a week as its title, e.g. "Mar 3". */
    @JvmStatic
    fun formatStartDate(time: Long): String = formatMonthDay(time)

    /** A length in seconds as "mm:ss", or "h:mm:ss" from one hour up. */
    @JvmStatic
    fun formatDuration(seconds: Int): String {
        val total = if (seconds < 0) 0 else seconds
        val hours = total / 3600
        val minutes = total % 3600 / 60
        val secs = total % 60
        return if (hours > 0) {
            String.format(Locale.ENGLISH, "%d:%02d:%02d", hours, minutes, secs)
        } else {
            String.format(Locale.ENGLISH, "%02d:%02d", minutes, secs)
        }
    }

    /** The step database's key for the day of [time]: the start of that day. */
    @JvmStatic
    fun toTimestamp(time: Long): Long = startOfDay(time)

    /**
     * Calendar days from the day of [start] to the day of [end] in local time: 0 on the same day,
     * 1 from one day to the next (negative when [end] is earlier).
     */
    @JvmStatic
    fun daysBetween(start: Long, end: Long): Int {
        val from = calendarAt(startOfDay(start))
        val to = calendarAt(startOfDay(end))
        // Whole days between the two midnights; rounding absorbs a daylight-saving hour.
        val offsetFrom = from.get(Calendar.ZONE_OFFSET) + from.get(Calendar.DST_OFFSET)
        val offsetTo = to.get(Calendar.ZONE_OFFSET) + to.get(Calendar.DST_OFFSET)
        val millis = (to.timeInMillis + offsetTo) - (from.timeInMillis + offsetFrom)
        return Math.round(millis / 86_400_000.0).toInt()
    }

    /**
     * Place of time's day in its week, counted from 1 for the locale's first day of the week up to
     * 7 (the chart x of the day; the week chart reads the day's value at index dayIndex - 1).
     */
    @JvmStatic
    fun getDayIndex(time: Long): Int {
        val calendar = calendarAt(time)
        return (calendar.get(Calendar.DAY_OF_WEEK) - calendar.firstDayOfWeek + 7) % 7 + 1
    }

    // The same readings under the names the step detail screen calls them by.
    @JvmStatic
    fun getDayStart(time: Long): Long = startOfDay(time)

    @JvmStatic
    fun getWeekBefore(time: Long): Long = previousWeek(time)

    @JvmStatic
    fun getWeekEnd(time: Long): Long = endOfWeek(time)

    @JvmStatic
    fun getPreviousWeekStart(time: Long): Long = previousWeekStart(time)

    @JvmStatic
    fun getWeekDayRanges(weekStart: Long): Array<DayRange> = dayRangesOfWeek(weekStart)

    // The same readings under the names the drink detail screen calls them by.
    /** A time one week before [time] (paging back from the last week card's end, as the step and workout histories do). */
    @JvmStatic
    fun dayStartOfTime(time: Long): Long = previousWeek(time)

    /** The start of the week that holds [time] (the drink history pages by week). */
    @JvmStatic
    fun dayStartOfDate(time: Long): Long = startOfWeek(time)

    /** Last millisecond of time's day. */
    @JvmStatic
    fun endOfDay(time: Long): Long = nextDay(startOfDay(time)) - 1

    /** The same time of day one calendar day earlier. */
    @JvmStatic
    fun previousDay(time: Long): Long = calendarAt(time).apply { add(Calendar.DAY_OF_MONTH, -1) }.timeInMillis

    /** The start of the month that holds [time]: the month a week card is filed under (its label shows once per month). */
    @JvmStatic
    fun weekStartOf(time: Long): Long = startOfMonth(time)

    /** The seven day ranges of the week that holds time. */
    @JvmStatic
    fun weekDayRanges(time: Long): Array<DayRange> = dayRangesOfWeek(startOfWeek(time))

    /** Month and year label of a week's first day. */
    @JvmStatic
    fun weekLabel(weekStart: Long): String = formatMonth(weekStart)
}

package app.util

import java.util.Calendar

object CalendarUtils {

    /** Whether the two times (epoch milliseconds) fall on the same calendar day in the local time zone. */
    @JvmStatic
    fun isSameDay(time1: Long, time2: Long): Boolean {
        val first = Calendar.getInstance().apply { timeInMillis = time1 }
        val second = Calendar.getInstance().apply { timeInMillis = time2 }
        return first.get(Calendar.ERA) == second.get(Calendar.ERA) &&
            first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
            first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)
    }

    /** Sets the two calendar fields to the given values and returns the resulting time in ms. */
    @JvmStatic
    fun setFieldsAndGetTime(calendar: Calendar, field1: Int, value1: Int, field2: Int, value2: Int): Long {
        calendar.set(field1, value1)
        calendar.set(field2, value2)
        return calendar.timeInMillis
    }

    /** The same as [setFieldsAndGetTime], under the name other callers use. */
    @JvmStatic
    fun millisWithFields(calendar: Calendar, field1: Int, value1: Int, field2: Int, value2: Int): Long =
        setFieldsAndGetTime(calendar, field1, value1, field2, value2)
}

package app.time

import java.util.Calendar

/** Date arithmetic for profile values. */
object DateCalculator {
    /** Full years between [birthday] (ms) and today: the age of someone born then (0 when in the future). */
    @JvmStatic
    fun calculate(birthday: Long): Int {
        val birth = Calendar.getInstance().apply { timeInMillis = birthday }
        val today = Calendar.getInstance()
        var years = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR)
        if (today.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            years--
        }
        return maxOf(years, 0)
    }
}

package timeutil

import java.util.Date

/** Time helpers. */
object TimeUtils {
    /** The current date and time. */
    @JvmStatic
    fun currentDate(): Date = Date()

    /** The same as [currentDate]. */
    @JvmStatic
    fun now(): Date = currentDate()
}

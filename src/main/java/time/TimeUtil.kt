package time

import kotlin.math.roundToInt

/** Rounding of times to whole units. */
object TimeUtil {

    /** [value] rounded to the nearest whole number. */
    @JvmStatic
    fun roundToInt(value: Double): Int = value.roundToInt()

    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()
}

package numbers

import java.math.BigDecimal
import java.math.RoundingMode

object NumberUtils {
    /** value rounded half-up to scale decimals, e.g. round(3.14159, 2) is 3.14. */
    @JvmStatic
    fun round(value: Double, scale: Int): Double =
        BigDecimal(value.toString()).setScale(scale, RoundingMode.HALF_UP).toDouble()

    @JvmStatic
    fun round(value: Float, scale: Int): Double = round(value.toDouble(), scale)
}

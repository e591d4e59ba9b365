package numbers

import java.math.BigDecimal
import java.math.RoundingMode

/** Rounds numbers half up to a number of decimals, and writes them with '.' as the separator. */
object NumberFormatter {

    private fun scaled(value: Number, decimals: Int): BigDecimal {
        val d = value.toDouble()
        if (d.isNaN() || d.isInfinite()) {
            return BigDecimal.ZERO.setScale(decimals)
        }
        // Through the decimal text of the value, so 2.675 rounds as written, not as stored
        return BigDecimal(d.toString()).setScale(decimals, RoundingMode.HALF_UP)
    }

    @JvmStatic
    fun round(value: Number, decimals: Int): Double = scaled(value, decimals).toDouble()

    @JvmStatic
    fun roundTo(value: Number, decimals: Int): Double = round(value, decimals)

    /** The value with exactly the given number of decimals, e.g. format(3.14159, 1) is "3.1". */
    @JvmStatic
    fun format(value: Number, decimals: Int): String = scaled(value, decimals).toPlainString()

    @JvmStatic
    fun formatTo(value: Number, decimals: Int): String = format(value, decimals)
}

package numbers

import java.text.NumberFormat

/** Whole numbers written in the user's locale (digits and grouping). */
object NumberFormats {
    @JvmStatic
    fun format(value: Int): String = NumberFormat.getIntegerInstance().format(value.toLong())
}

package app.media.compat

/**
 * Starts the string builders of display and log texts: a number (or text parts) in a new
 * [StringBuilder] that callers go on appending to.
 */
object PixelFormatHelper {

    /** A builder holding [value], e.g. 12 gives "12". */
    @JvmStatic
    fun fromInt(value: Int): StringBuilder = StringBuilder().append(value)

    /** A builder holding the day count [days]. */
    @JvmStatic
    fun formatDays(days: Int): StringBuilder = StringBuilder().append(days)

    /** A builder holding the percent value [percent] (0..100), without the sign. */
    @JvmStatic
    fun formatPercent(percent: Int): StringBuilder = StringBuilder().append(percent)

    /** The three parts joined, e.g. ("a ", "b", " c") gives "a b c". */
    @JvmStatic
    fun concat(prefix: String?, value: Any?, suffix: String?): String =
        StringBuilder().append(prefix).append(value).append(suffix).toString()
}

package format

/** A duration in seconds as the lists show it: the number and [suffix] (e.g. 30 and " s" give "30 s"). */
object DurationFormatter {
    @JvmStatic
    fun format(seconds: Int, suffix: String): String = seconds.toString() + suffix
}

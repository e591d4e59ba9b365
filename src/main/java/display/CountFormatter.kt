package display

/** A repetition count as the lists show it: "x12" (or [prefix] and the count when a prefix is given). */
object CountFormatter {
    @JvmStatic
    fun format(count: Int, prefix: String): String =
        if (prefix.isEmpty()) "x$count" else prefix + count
}

package ui

/** An inclusive range of whole values for a picker, from min to max in steps of step. */
data class NumberRange(
    @JvmField val min: Int,
    @JvmField val max: Int,
    @JvmField val step: Int = 1
) {
    /** The same bounds under the names some pickers use. */
    val start: Int
        get() = min

    val end: Int
        get() = max

    val first: Int
        get() = min

    val last: Int
        get() = max

    val second: Int
        get() = max

}

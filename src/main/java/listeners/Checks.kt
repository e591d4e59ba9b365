package listeners

/** Argument checks. */
object Checks {
    /** Fails with an IllegalArgumentException when [value] is negative. */
    @JvmStatic
    fun checkValue(value: Int): Int {
        require(value >= 0) { "value must not be negative: $value" }
        return value
    }
}

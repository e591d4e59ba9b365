package app.arrays

/** Position of a value among picker values. */
object ArrayLookup {
    /** Index of the first element equal to [value], or -1 when it is not there. */
    @JvmStatic
    fun indexOf(value: String, values: Array<String>): Int = values.indexOf(value)
}

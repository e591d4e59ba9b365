package text

import app.params.decodeString

/** Joins keys: a protected string piece followed by a number, appended to a builder. */
object StringBuilders {

    /** Appends the decoded piece ([encoded], [key]) and then [value] to [builder]. */
    @JvmStatic
    fun appendInt(value: Int, encoded: String, key: String, builder: StringBuilder): StringBuilder =
        builder.append(decodeString(encoded, key)).append(value)

    /** The same as [appendInt], under the name other callers use. */
    @JvmStatic
    fun appendStrings(value: Int, encoded: String, key: String, builder: StringBuilder): StringBuilder =
        appendInt(value, encoded, key, builder)

    /** A builder holding [first], [second], [third], then [value], then [fourth]: the start of a
     *  message such as "Expected x at index 3, but was '". */
    @JvmStatic
    fun build(value: Int, first: String, second: String, third: String, fourth: String): StringBuilder =
        StringBuilder().append(first).append(second).append(third).append(value).append(fourth)
}

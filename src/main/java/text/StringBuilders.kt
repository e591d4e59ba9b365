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
}

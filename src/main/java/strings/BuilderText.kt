package strings

import app.params.decodeString

/** Ends texts built in a StringBuilder with the app's hidden strings (read through its own decoder). */
object BuilderText {

    /** The builder's text, then the hidden string, then value. */
    @JvmStatic
    fun finish(encoded: String, key: String, value: Any?, builder: StringBuilder): String =
        builder.append(decodeString(encoded, key)).append(value).toString()

    /** Appends the hidden string, then [value], to [builder]. */
    @JvmStatic
    fun appendTo(encoded: String, key: String, value: Any?, builder: StringBuilder): StringBuilder =
        builder.append(decodeString(encoded, key)).append(value)

    /** The builder's text followed by the hidden string. */
    @JvmStatic
    fun appendAndGet(builder: StringBuilder, encoded: String, key: String): String =
        builder.append(decodeString(encoded, key)).toString()
}

package text

import app.params.decodeString as decodeParam

/**
 * Ends the string builders of log and label texts with one of the app's hidden strings (read
 * through its own decoder, which falls back to its input).
 */
object CipherUtils {

    /** The builder's text followed by the hidden string. */
    @JvmStatic
    fun finish(builder: StringBuilder, encoded: String, key: String): String =
        builder.append(decodeParam(encoded, key)).toString()

    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, encoded: String, key: String): String = finish(builder, encoded, key)

    @JvmStatic
    fun getText(builder: StringBuilder, encoded: String, key: String): String = finish(builder, encoded, key)

    @JvmStatic
    fun decode(builder: StringBuilder, encoded: String, key: String): String = finish(builder, encoded, key)

    /** [text] followed by the hidden string (the height picker's feet formatter). */
    @JvmStatic
    fun decode(text: String, encoded: String, key: String): String = finish(StringBuilder(text), encoded, key)

    @JvmStatic
    fun appendDecoded(builder: StringBuilder, encoded: String, key: String): String = finish(builder, encoded, key)

    @JvmStatic
    fun encrypt(builder: StringBuilder, encoded: String, key: String): String = finish(builder, encoded, key)

    @JvmStatic
    fun format(builder: StringBuilder, encoded: String, key: String): String = finish(builder, encoded, key)

    /** e.g. concat(2, "setAlarm type=", " delay=") holds "setAlarm type=2 delay=". */
    @JvmStatic
    fun concat(value: Any?, prefix: String, suffix: String): StringBuilder =
        StringBuilder().append(prefix).append(value).append(suffix)
}

package text

import app.params.decodeString as decodeParam

/**
 * Builds short texts from a builder, values and the app's hidden strings (read through its own
 * decoder, which falls back to its input).
 */
object StringConcat {

    /** The builder's text, then the hidden string, then the value. */
    @JvmStatic
    fun concat(encoded: String, key: String, value: Any?, builder: StringBuilder): String {
        builder.append(decodeParam(encoded, key))
        builder.append(value)
        return builder.toString()
    }

    @JvmStatic
    fun build(encoded: String, key: String, value: Any?, builder: StringBuilder): String =
        concat(encoded, key, value, builder)

    /** e.g. concatWithInts(3, 5, "index: ", ", size: ") is "index: 3, size: 5". */
    @JvmStatic
    fun concatWithInts(first: Int, second: Int, firstLabel: String, secondLabel: String): String =
        firstLabel + first + secondLabel + second

    /** e.g. wrap(42, "/proc/", "/mounts") is "/proc/42/mounts". */
    @JvmStatic
    fun wrap(value: Int, prefix: String, suffix: String): String = prefix + value + suffix
}

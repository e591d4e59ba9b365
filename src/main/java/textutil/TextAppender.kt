package textutil

import app.params.decodeString as decodeParam

/**
 * Appends a value and one of the app's hidden strings (read through its own decoder, which falls
 * back to its input) to a builder, in the order of the arguments.
 */
object TextAppender {

    /** Appends the hidden string, then the value. */
    @JvmStatic
    fun append(encoded: String, key: String, value: Any?, builder: StringBuilder): StringBuilder {
        builder.append(decodeParam(encoded, key))
        builder.append(value)
        return builder
    }

    @JvmStatic
    fun appendAll(encoded: String, key: String, value: Any?, builder: StringBuilder): StringBuilder =
        append(encoded, key, value, builder)

    @JvmStatic
    fun appendTo(encoded: String, key: String, value: Any?, builder: StringBuilder): StringBuilder =
        append(encoded, key, value, builder)

    /** Appends the number, then the hidden string. */
    @JvmStatic
    fun append(value: Number, encoded: String, key: String, builder: StringBuilder): StringBuilder {
        builder.append(value)
        builder.append(decodeParam(encoded, key))
        return builder
    }

    @JvmStatic
    fun appendNumber(value: Number, encoded: String, key: String, builder: StringBuilder): StringBuilder =
        append(value, encoded, key, builder)

    /** Appends the hidden string and returns the built text. */
    @JvmStatic
    fun finish(builder: StringBuilder, encoded: String, key: String): String {
        builder.append(decodeParam(encoded, key))
        return builder.toString()
    }
}

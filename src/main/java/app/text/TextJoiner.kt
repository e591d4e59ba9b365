package app.text

import app.params.decodeString as decodeParam

/**
 * Joins values and the app's hidden strings (read through its own decoder, which falls back to
 * its input), in the order of the arguments.
 */
object TextJoiner {

    @JvmStatic
    fun join(encoded: String, key: String): String = decodeParam(encoded, key)

    /** The value, then the hidden string. */
    @JvmStatic
    fun join(value: Any?, encoded: String, key: String): String = value.toString() + decodeParam(encoded, key)

    /** The hidden string, then both values. */
    @JvmStatic
    fun join(encoded: String, key: String, first: Any?, second: Any?): String =
        decodeParam(encoded, key) + first + second
}

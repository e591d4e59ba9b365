package app.format

import app.params.decodeString

/** Adds the app's hidden string (read through its decoder) and then [value] to [builder]. */
object FormatJoiner {
    @JvmStatic
    fun prepend(encoded: String, key: String, value: Any?, builder: StringBuilder): StringBuilder =
        builder.append(decodeString(encoded, key)).append(value)
}

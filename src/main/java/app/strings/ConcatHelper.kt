package app.strings

import app.params.decodeString

/** Ends a text built in [builder]: the app's hidden string (read through its decoder), then [value]. */
object ConcatHelper {
    @JvmStatic
    fun joinAll(encoded: String, key: String, value: Any?, builder: StringBuilder): String =
        builder.append(decodeString(encoded, key)).append(value).toString()
}

package strings

import app.params.decodeString as decodeParam

/** Hidden strings of the app, read through its own decoder (which falls back to its input). */
object StringCipher {

    @JvmStatic
    fun decode(encoded: String, key: String): String = decodeParam(encoded, key)
}

package codec

import app.params.decodeString as decodeParam

/** Hidden strings of the app, read through its own decoder (which falls back to its input). */
object StringCodec {

    @JvmStatic
    fun decode(encoded: String, key: String): String = decodeParam(encoded, key)

    @JvmStatic
    fun decodeString(encoded: String, key: String): String = decodeParam(encoded, key)

    /** The same, under the name the callers of the string-protection runtime use (`b`). */
    @JvmStatic
    fun b(encoded: String, key: String): String = decodeParam(encoded, key)
}

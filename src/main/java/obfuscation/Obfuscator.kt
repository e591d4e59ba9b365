package obfuscation

import app.params.decodeString

// Hidden strings go through the app's own decodeString.
object Obfuscator {

    @JvmStatic
    fun decode(encoded: String, key: String): String = decodeString(encoded, key)
}

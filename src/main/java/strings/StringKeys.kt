package strings

import app.params.decodeString as decodeParam

/**
 * The app's hidden strings as Java callers reach them (class StringKeysKt): read through the
 * app's own decoder, which falls back to its input.
 */
fun decodeString(encoded: String, key: String): String = decodeParam(encoded, key)

package strings

import app.params.decodeString

/** Ends a text with one of the app's hidden strings (read through its own decoder). */
object TextWrap {
    /** [text] followed by the hidden string. */
    @JvmStatic
    fun wrap(text: Any?, encoded: String, key: String): String = "" + text + decodeString(encoded, key)
}

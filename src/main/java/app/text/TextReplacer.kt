package app.text

/** Replaces every occurrence of a part of a text shown on screen. */
object TextReplacer {
    @JvmStatic
    fun replace(text: String, oldValue: String, newValue: String): String = text.replace(oldValue, newValue)
}

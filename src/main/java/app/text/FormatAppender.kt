package app.text

/** Appends a value and then the app's hidden string to a builder (see FormatHelper.append). */
object FormatAppender {
    @JvmStatic
    fun appendKey(value: Any?, encoded: String, key: String, builder: StringBuilder): StringBuilder =
        FormatHelper.append(value, encoded, key, builder)
}

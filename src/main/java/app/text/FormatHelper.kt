package app.text

import app.params.decodeString

/**
 * Finishes texts built in a StringBuilder: the value, then the app's hidden string (read through
 * its own decoder, which falls back to its input). The String-returning forms give the whole text.
 */
object FormatHelper {

    @JvmStatic
    fun append(value: Any?, encoded: String, key: String, builder: StringBuilder): StringBuilder =
        builder.append(value).append(decodeString(encoded, key))

    /**
     * The text [prefix], the hidden string, then the value: the stage page's "page->day" event value
     * (the other version of that page logs "${pageIndex() + 1}->${day + 1}").
     */
    @JvmStatic
    fun format(value: Any?, encoded: String, key: String, prefix: String): String =
        StringBuilder(prefix).append(decodeString(encoded, key)).append(value).toString()

    @JvmStatic
    fun formatNumber(value: Any?, encoded: String, key: String, builder: StringBuilder): StringBuilder =
        append(value, encoded, key, builder)

    @JvmStatic
    fun format(value: Any?, encoded: String, key: String, builder: StringBuilder): String =
        append(value, encoded, key, builder).toString()

    @JvmStatic
    fun formatIndexed(value: Any?, encoded: String, key: String, builder: StringBuilder): String =
        format(value, encoded, key, builder)

    @JvmStatic
    fun formatValue(value: Any?, encoded: String, key: String, builder: StringBuilder): String =
        format(value, encoded, key, builder)

    @JvmStatic
    fun buildKey(value: Any?, encoded: String, key: String, builder: StringBuilder): String =
        format(value, encoded, key, builder)

    @JvmStatic
    fun buildUrl(value: Any?, encoded: String, key: String, builder: StringBuilder): String =
        format(value, encoded, key, builder)

    @JvmStatic
    fun appendAndBuild(value: Any?, encoded: String, key: String, builder: StringBuilder): String =
        format(value, encoded, key, builder)

    @JvmStatic
    fun join(value: Any?, encoded: String, key: String, builder: StringBuilder): String =
        format(value, encoded, key, builder)

    @JvmStatic
    fun appendBetween(value: Any?, encoded: String, key: String, builder: StringBuilder): StringBuilder =
        append(value, encoded, key, builder)
}

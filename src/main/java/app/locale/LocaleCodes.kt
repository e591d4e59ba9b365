package app.locale

import java.util.Locale

/**
 * Codes of languages as the voice and text resources name them: the language ("en", "es"), with
 * the country for Chinese and Portuguese ("zh_CN", "zh_TW", "pt_BR"), whose regional forms differ.
 */
object LocaleCodes {

    @JvmStatic
    fun fromLocale(locale: Locale): String {
        val language = locale.language
        val country = locale.country
        return if ((language == "zh" || language == "pt") && country.isNotEmpty()) {
            language + "_" + country
        } else {
            language
        }
    }

    @JvmStatic
    fun toLocaleCode(locale: Locale): String = fromLocale(locale)

    /** The same as [fromLocale] (the name the card order list uses). */
    @JvmStatic
    fun getGender(locale: Locale): String = fromLocale(locale)

    /** The same as [fromLocale]. */
    @JvmStatic
    fun get(locale: Locale): String = fromLocale(locale)

    /** The same as [fromLocale]. */
    fun getCode(locale: Locale): String = fromLocale(locale)
}

package app.locale

import appcontext.AppContextHolder
import java.util.Locale

/** Languages the app has its own texts for (the locales of its resources). */
object SupportedLocales {

    /**
     * Whether [code] (as made by [LocaleCodes.fromLocale], e.g. "en" or "pt_BR") is one of the
     * app's resource locales, matched on language, and on country too when [code] has one.
     */
    @JvmStatic
    fun isSupported(code: String?): Boolean {
        if (code.isNullOrEmpty()) {
            return false
        }
        val parts = code.split("_", "-")
        val language = parts[0]
        val country = if (parts.size > 1) parts[1] else ""
        val context = AppContextHolder.appContext ?: return language == Locale.ENGLISH.language
        val tags = context.assets.locales
        return tags.any { tag ->
            val locale = Locale.forLanguageTag(tag)
            locale.language == language && (country.isEmpty() || locale.country.equals(country, ignoreCase = true))
        } || language == Locale.ENGLISH.language
    }
}

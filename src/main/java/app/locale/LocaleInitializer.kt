package app.locale

import android.content.Context

/** The app language picked in the language list: its saved index, and the entry to mark as current. */
object LocaleInitializer {

    /** Index of the language the user picked, or -1 when none was picked (the device's language is used). */
    @JvmStatic
    fun getSavedLanguageIndex(context: Context): Int = LocaleConfig.getSavedLanguageIndex(context)

    /**
     * Index of the language the app is shown in: the picked one, else the entry matching the device's
     * language (with the country for Chinese), else the first entry.
     */
    @JvmStatic
    fun getLanguageIndex(context: Context): Int {
        val languages = LocaleConfig.supportedLanguages
        val saved = getSavedLanguageIndex(context)
        if (saved in languages.indices) {
            return saved
        }
        val device = LocaleUtils.getSystemLocale()
        val code = LocaleCodes.fromLocale(device)
        val exact = languages.indexOfFirst { it.code == code }
        if (exact >= 0) {
            return exact
        }
        val sameLanguage = languages.indexOfFirst { it.locale.language == device.language }
        return if (sameLanguage >= 0) sameLanguage else 0
    }
}

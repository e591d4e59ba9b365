package settings

import app.locale.LocaleConfig
import appcontext.AppContextHolder

/** The app's language setting, as other modules read it. */
object Prefs {

    /** The code of the language chosen in the app ("en", "zh_CN", ...), or "" when the device's is used. */
    @JvmStatic
    fun getLanguageCode(): String {
        val context = AppContextHolder.appContext ?: return ""
        val index = LocaleConfig.getSavedLanguageIndex(context)
        val languages = LocaleConfig.supportedLanguages
        return if (index in languages.indices) languages[index].code else ""
    }
}

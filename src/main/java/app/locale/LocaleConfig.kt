package app.locale

import android.content.res.Resources
import appcontext.AppContextHolder
import java.util.Locale

/** The language the app shows its texts in. */
object LocaleConfig {

    /** Locale of the app's resources (the language chosen in the app), else the device's. */
    @JvmStatic
    val locale: Locale
        get() {
            val context = AppContextHolder.appContext ?: return Locale.getDefault()
            val locales = context.resources.configuration.locales
            return if (locales.isEmpty) Locale.getDefault() else locales.get(0)
        }

    @JvmStatic
    val currentLocale: Locale
        get() = locale

    @JvmStatic
    val current: Locale
        get() = locale

    /** The locale voice and texts follow unless a caller keeps its own. */
    @JvmStatic
    val defaultLocale: Locale
        get() = locale

    /** The app is shown in another language than the device's: that language wins. */
    @JvmStatic
    val overrideEnabled: Boolean
        get() {
            val system = Resources.getSystem().configuration.locales
            val device = if (system.isEmpty) Locale.getDefault() else system.get(0)
            return locale.language != device.language
        }

    /** The same as overrideEnabled (a language chosen in the app is in use), under the names other callers use. */
    @JvmStatic
    val customLocaleEnabled: Boolean
        get() = overrideEnabled

    @JvmStatic
    val isLocaleSet: Boolean
        get() = overrideEnabled

    /** A language of the app: its code as the resources name it, and its locale. */
    class Language(val code: String, val locale: Locale)

    @JvmField
    val english = Language("en", Locale.ENGLISH)

    @JvmField
    val simplifiedChinese = Language("zh_CN", Locale.SIMPLIFIED_CHINESE)

    @JvmField
    val traditionalChinese = Language("zh_TW", Locale.TRADITIONAL_CHINESE)

    @JvmField
    val indonesian = Language("in_ID", Locale("in", "ID"))

    /** The languages the app offers. */
    @JvmStatic
    val supportedLanguages: List<Language>
        get() = listOf(english, simplifiedChinese, traditionalChinese, indonesian)
}

package app.locale

import android.content.Context
import android.content.res.Resources
import appcontext.AppContextHolder
import java.util.Locale

/** The language the app shows its texts in. */
object LocaleConfig {

    /** Locale of the language chosen in the app, else of the app's resources, else the device's. */
    @JvmStatic
    val locale: Locale
        get() {
            val context = AppContextHolder.appContext ?: return Locale.getDefault()
            val saved = getSavedLanguageIndex(context)
            if (saved in supportedLanguages.indices) {
                return supportedLanguages[saved].locale
            }
            val locales = context.resources.configuration.locales
            return if (locales.isEmpty) Locale.getDefault() else locales.get(0)
        }

    @JvmStatic
    val currentLocale: Locale
        get() = locale

    /** The app's language ([locale]), under the name the drink-water screen reads. */
    @JvmStatic
    fun getLanguage(): Locale = locale

    @JvmStatic
    val current: Locale
        get() = locale

    @JvmStatic
    val appLocale: Locale
        get() = locale

    /** The locale voice and texts follow unless a caller keeps its own. */
    @JvmStatic
    val defaultLocale: Locale
        get() = locale

    /** The app is shown in another language than the device's (or, for a language picked with its country, as the two Chinese scripts, another country): that language wins. */
    @JvmStatic
    val overrideEnabled: Boolean
        get() {
            val system = Resources.getSystem().configuration.locales
            val device = if (system.isEmpty) Locale.getDefault() else system.get(0)
            return locale.language != device.language || (locale.country.isNotEmpty() && locale.country != device.country)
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

    /**
     * Languages some lists lay out differently: the two Chinese scripts write the whole "day N"
     * phrase, Japanese and Korean take the compact day layout, German writes ordinals as "N.".
     */
    @JvmField
    val dayStringLanguage = simplifiedChinese

    @JvmField
    val dayStringAltLanguage = traditionalChinese

    @JvmField
    val compactLayoutLanguage = Language("ja", Locale.JAPANESE)

    @JvmField
    val compactLayoutAltLanguage = Language("ko", Locale.KOREAN)

    @JvmField
    val ordinalDotLanguage = Language("de", Locale.GERMAN)

    /**
     * Languages with long words, for which the card order list takes its roomier row layout
     * (item_card_order_alt): German, French, Russian, Spanish and Brazilian Portuguese.
     */
    @JvmField
    val altLocaleOne = Language("de", Locale.GERMAN)

    @JvmField
    val altLocaleTwo = Language("fr", Locale.FRENCH)

    @JvmField
    val altLocaleThree = Language("ru", Locale("ru"))

    @JvmField
    val altLocaleFour = Language("es", Locale("es"))

    @JvmField
    val altLocaleFive = Language("pt_BR", Locale("pt", "BR"))

    /** The languages the app offers. */
    @JvmStatic
    val supportedLanguages: List<Language>
        get() = listOf(english, simplifiedChinese, traditionalChinese, indonesian)

    private const val LANGUAGE_PREFS = "language_settings"
    private const val KEY_LANGUAGE_INDEX = "language_index"

    /** Index in [supportedLanguages] of the language the user picked in the app, or -1 (none picked). */
    @JvmStatic
    fun getSavedLanguageIndex(context: Context): Int =
        context.applicationContext.getSharedPreferences(LANGUAGE_PREFS, Context.MODE_PRIVATE)
            .getInt(KEY_LANGUAGE_INDEX, -1)

    /** Keeps the language the user picked (written at once: the app restarts right after). */
    @JvmStatic
    fun saveLanguageIndex(context: Context, index: Int) {
        context.applicationContext.getSharedPreferences(LANGUAGE_PREFS, Context.MODE_PRIVATE)
            .edit().putInt(KEY_LANGUAGE_INDEX, index).commit()
    }

    /** The app's default language (English): the one whose texts group by first letter. */
    object Defaults {
        @JvmStatic
        val locale: Locale
            get() = english.locale
    }
}

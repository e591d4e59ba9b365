/*
 * Resolves which locale code the app's text should use, unescapes stored strings and reports
 * right-to-left layout. resolveLocaleCode has two paths: when a custom locale is enabled it reads
 * LocaleConfig and checks the result with SupportedLocales. Otherwise it reads the system's locale
 * and checks plain codes against supportedLocales and extraLocales. Both paths fold Chinese and
 * Indonesian variants into one code each, and fall back to English for anything unsupported.
 */
package app.locale

import android.content.Context
import android.text.TextUtils
import android.view.View
import java.util.Locale
import app.locale.SupportedLocales
import app.locale.LocaleCodes
import app.locale.LocaleConfig
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object LanguageUtils {
    @JvmField
    val cache = ConcurrentHashMap<String, Map<Int, ExerciseVo>>()

    @JvmField
    val supportedLocales = CopyOnWriteArrayList<String>()
    @JvmField
    val extraLocales = CopyOnWriteArrayList<String>()

    /** Whether [locale]'s language is written right to left (Arabic, Hebrew, Persian, Urdu, ...). */
    @JvmStatic
    fun isRtl(locale: Locale): Boolean =
        TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL

    @JvmStatic
    fun unescapeText(text: String?): String {
        // Turns two-character backslash escapes into the characters they stand for, so a backslash
        // followed by n becomes a real newline. A null input gives an empty string.
        return text?.replace("\\n", "\n")
            ?.replace("\\'", "'")
            ?.replace("\\’", "’")
            ?.replace("\\\"", "\"")
            ?: ""
    }

    @JvmStatic
    fun resolveLocaleCode(context: Context): String {
        return if (LocaleConfig.customLocaleEnabled) {
            var code = LocaleCodes.toLocaleCode(LocaleConfig.currentLocale)
            // Any Chinese locale becomes simplified or traditional. An exact simplified code or a
            // Hans script tag picks simplified; anything else, such as zh-HK, picks traditional.
            if (LocaleConfig.currentLocale.language == "zh") {
                val tag = LocaleConfig.currentLocale.toLanguageTag()
                code = when {
                    code == LocaleConfig.simplifiedChinese.code -> LocaleConfig.simplifiedChinese.code
                    tag.contains("zh-Hans") -> LocaleConfig.simplifiedChinese.code
                    else -> LocaleConfig.traditionalChinese.code
                }
            }
            // Indonesian may be reported under either language code, so both map to the single
            // Indonesian code.
            if (LocaleConfig.currentLocale.language == "in" || LocaleConfig.currentLocale.language == "id") {
                code = LocaleConfig.indonesian.code
            }
            if (!SupportedLocales.isSupported(code)) {
                code = LocaleConfig.english.code
            }
            code
        } else {
            // Uses the first entry of the configured locale list, which is the user's top
            // preference.
            val locale = context.resources.getConfiguration().getLocales().get(0)
            var code = LocaleCodes.toLocaleCode(locale)
            if (locale.language == "zh") {
                val tag = locale.toLanguageTag()
                code = when {
                    code == "zh_CN" -> "zh_CN"
                    tag.contains("zh-Hans") -> "zh_CN"
                    else -> "zh_TW"
                }
            }
            if (locale.language == "in" || locale.language == "id") {
                code = "in_ID"
            }
            // An unsupported system locale such as "xx" falls back to plain "en".
            if (!supportedLocales.contains(code) && !extraLocales.contains(code)) {
                code = "en"
            }
            code
        }
    }
}

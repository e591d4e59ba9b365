package settings

import app.locale.LocaleCodes
import app.locale.LocaleConfig
import java.util.Locale

/** Settings read through [SettingsStore]: the language the app shows its texts in, and languages it tells apart. */
object Settings {
    /** Code of the app's current language, as LocaleCodes names it ("en", "zh_CN", ...). */
    @JvmField
    val language = SettingsStore.Key { LocaleCodes.fromLocale(LocaleConfig.locale) }

    @JvmField
    val chineseSimplified = LocaleConfig.simplifiedChinese

    @JvmField
    val chineseTraditional = LocaleConfig.traditionalChinese

    @JvmField
    val japanese = LocaleConfig.Language("ja", Locale.JAPANESE)

    @JvmField
    val korean = LocaleConfig.Language("ko", Locale.KOREAN)

    @JvmField
    val thai = LocaleConfig.Language("th", Locale("th"))
}

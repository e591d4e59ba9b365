package ratedialog

import java.util.Locale

/** Locales in which the rate-the-app dialog is not offered: mainland China, where the store is not reachable. */
object LocaleUtils {
    @JvmStatic
    fun isSupported(locale: Locale?): Boolean {
        if (locale == null) return false
        return locale.language.equals("zh", ignoreCase = true) && locale.country.equals("CN", ignoreCase = true)
    }
}

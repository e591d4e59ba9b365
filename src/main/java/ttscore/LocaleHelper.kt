package ttscore

import android.content.Context
import app.locale.LocaleConfig
import java.util.Locale

/** Locales of the app's language codes ("en", "zh_CN", "in_ID", "pt-BR", ...). */
object LocaleHelper {

    /** The locale of the code: its language and, after "_" or "-", its country; the app's own for an empty code. */
    @JvmStatic
    fun getLocale(context: Context?, languageCode: String?): Locale {
        if (languageCode.isNullOrBlank()) {
            return LocaleConfig.locale
        }
        val parts = languageCode.trim().split('_', '-')
        return if (parts.size >= 2 && parts[1].isNotEmpty()) Locale(parts[0], parts[1]) else Locale(parts[0])
    }
}

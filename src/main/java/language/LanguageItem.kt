package language

import app.locale.LocaleConfig
import java.util.Locale

/** One language of the app's language list: its name as shown (in that language) and its locale. */
class LanguageItem(val name: String, val locale: Locale)

/** The languages the app offers, in the order of [LocaleConfig.supportedLanguages] (the saved index points into it). */
fun getAllLanguageList(): MutableList<LanguageItem> =
    LocaleConfig.supportedLanguages.mapTo(ArrayList()) { language ->
        val locale = language.locale
        val name = locale.getDisplayName(locale)
        LanguageItem(name.replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }, locale)
    }

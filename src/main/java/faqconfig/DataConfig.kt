package faqconfig

import app.parcel.ListPayload
import config.AppLanguageFormatArgs
import config.AppLanguageListFactory
import replacer.BaseDataReplacer
import android.content.Context
import app.support.FeedbackLauncher
import appcontext.AppContextHolder

// What the app hands to its FAQ/data module: FAQ groups, text replacer and language settings.
class DataConfig {
    var faqList: MutableList<ListPayload?> = ArrayList()
    var dataReplacer: BaseDataReplacer? = null
    var languageFormatArgs: AppLanguageFormatArgs? = null
    var excludeActionList: Array<String> = emptyArray()
    var languageListFactory: AppLanguageListFactory? = null
    /** What the FAQ screen's feedback bar opens. */
    var feedbackLauncher: FeedbackLauncher = FeedbackLauncher()
    /** The application, as the FAQ screens reach it (to load their fonts). */
    var adPaidListener: AppContextRef = AppContextRef()

    /** Gives the application context the app has set in [AppContextHolder]. */
    class AppContextRef {
        val context: Context
            get() = AppContextHolder.get()
    }
}

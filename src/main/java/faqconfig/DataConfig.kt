package faqconfig

import app.parcel.ListPayload
import config.AppLanguageFormatArgs
import config.AppLanguageListFactory
import replacer.BaseDataReplacer

// What the app hands to its FAQ/data module: FAQ groups, text replacer and language settings.
class DataConfig {
    var faqList: MutableList<ListPayload?> = ArrayList()
    var dataReplacer: BaseDataReplacer? = null
    var languageFormatArgs: AppLanguageFormatArgs? = null
    var excludeActionList: Array<String> = emptyArray()
    var languageListFactory: AppLanguageListFactory? = null
}

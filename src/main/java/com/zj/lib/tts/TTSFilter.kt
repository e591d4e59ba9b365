/*
 * Decides whether a TTS engine package is filtered for the app's current language, using a remote
 * JSON list of engine-to-language entries, or a fixed fallback when that list is empty.
 */
package com.zj.lib.tts

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import remoteconfig.ConfigStore
import settings.Prefs
import ttscore.LocaleHelper
import java.util.Locale

object TTSFilter {

    @JvmStatic
    fun isFilteredTtsEngine(context: Context, enginePackageName: String?): Boolean {
        try {
            val locale = LocaleHelper.getLocale(context, Prefs.getLanguageCode())
            val configString = ConfigStore.getInstance(null).getString("tts_filter_config", "")
            Log.e("TTSInit", "tts_filter_config: $configString")
            Log.e("TTSInit", "tts lan: ${locale.language}")
            // Without remote config, only "com.iflytek.tts" is filtered, and only for English.
            if (configString.isNullOrEmpty()) {
                return if (enginePackageName == "com.iflytek.tts") {
                    locale.language == Locale.ENGLISH.language
                } else false
            }
            val listType = object : TypeToken<List<TTSFilterItem>>() {}.type
            val list: List<TTSFilterItem> = Gson().fromJson(configString, listType)
            // The first entry whose name matches the package decides; unlisted engines and any
            // parse exception end in false.
            val filterItem = list.firstOrNull { it.name == enginePackageName }
            if (filterItem != null) {
                return filterItem.languages.contains(locale.language)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

}

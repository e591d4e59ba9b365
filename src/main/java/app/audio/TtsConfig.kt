/*
 * Holds text-to-speech settings as a single shared object: a domain that must be set before use, a
 * locale that LocaleConfig can override, and a language code derived from that locale.
 * getVoicePrefix looks that code up in one of two RateConfig maps to pick a path prefix.
 */
package app.audio

import app.config.RateConfig
import app.locale.LocaleCodes
import app.locale.LocaleConfig
import app.locale.SupportedLocales
import app.tts.TtsListener
import java.util.HashMap
import java.util.Locale

object TtsConfig {

    /**
     * Reading domain while it is still empty throws a RuntimeException.
     */
    var domain: String = ""
        get() {
            if (field.isEmpty()) {
                throw RuntimeException("Please config valid tts2 domain!")
            }
            return field
        }

    val enabled = true

    var listener: TtsListener? = null

    val primaryMap: HashMap<String, RateConfig> = HashMap()
    //key-countryCode
    val secondaryMap: HashMap<String, RateConfig> = HashMap()

    /**
     * For example, a tag of zh-Hans-HK gives zh_CN, while zh-Hant-TW gives zh_TW unless
     * LocaleCodes reports zh_CN. Both in and id give in_ID, and any unsupported code falls back to
     * en.
     */
    val languageCode: String
        get() {
            val code = LocaleCodes.fromLocale(locale)

            return when {
                locale.language == "zh" -> {
                    val lang = locale.toLanguageTag()

                    if (code == "zh_CN" || lang.startsWith("zh-Hans")) {
                        "zh_CN"
                    } else {
                        "zh_TW"
                    }
                }
                locale.language == "in" || locale.language == "id" -> "in_ID"//印尼有两种语言码
                locale.language == "pt" -> {
                    if (SupportedLocales.isSupported(code)) {
                        code
                    } else {
                        "en"
                    }
                }
                else -> if (SupportedLocales.isSupported(code)) code else "en"
            }
        }

    var locale: Locale = LocaleConfig.defaultLocale
        set(value) {
            field = value
        }
        get() {
            // With overrideEnabled set, the stored value is ignored, so assignments take effect
            // only once the override is off.
            return if (LocaleConfig.overrideEnabled) LocaleConfig.defaultLocale else field
        }

    fun getVoicePrefix(realTimeSound: Boolean): String {
        val lang = languageCode
        return if (realTimeSound) {
            // Only whether an entry exists matters: a present entry gives "0/" and an absent one
            // gives "".
            primaryMap[lang]?.let { "0/" } ?: ""
        } else {
            secondaryMap[lang]?.let { "0/" } ?: ""
        }
    }

}

/*
 * Keeps flags in the audio_sp preferences that record whether the base zip is ready for each voice
 * and language pair. The keys differ only by a woman_ infix for the non-male voice.
 */
package app.audio3

import android.content.Context
import android.content.SharedPreferences
import app.audio.TtsConfig
import appcontext.AppContextHolder
object AudioPrefs {
    /**
     * This is read once, on first access to AudioPrefs, so AppContextHolder must hold a context by
     * then, and later writes to audio_play_rate go unseen.
     */
    val playRate: Float = getPrefs(AppContextHolder.getContext()).getFloat("audio_play_rate", 1.0f)

    fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("audio_sp", 0)
    }

    fun isBaseZipReady(context: Context, isMaleVoice: Boolean): Boolean {
        if (!isMaleVoice) {
            return getPrefs(context).getBoolean("audio_data_woman_" + TtsConfig.languageCode + "_base_zip_ok", false)
        }
        return getPrefs(context).getBoolean("audio_data_" + TtsConfig.languageCode + "_base_zip_ok", false)
    }

    fun resetBaseZipFlag(context: Context, isMaleVoice: Boolean) {
        if (!isMaleVoice) {
            getPrefs(context).edit().putBoolean("audio_data_woman_" + TtsConfig.languageCode + "_base_zip_ok", false).apply()
        } else {
            getPrefs(context).edit().putBoolean("audio_data_" + TtsConfig.languageCode + "_base_zip_ok", false).apply()
        }
    }
}

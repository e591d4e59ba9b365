package app.tts2

import android.content.Context

/**
 * Set by TtsManager.initTts as the init callback of [SpeechManager]: when the engine has started,
 * the start flow is over, the loading indicator goes, and an engine whose voice data is missing
 * leads to the (once only) download prompt.
 */
class TtsCallback(private val context: Context) : SpeechManager.InitFinishedCallback {

    override fun onFinished() {
        val manager = SpeechManager.getInstance(context)
        manager.initInProgress = false
        manager.hideLoading()
        val prefs = TtsPreferences.getPrefs() ?: return
        if (prefs.getBoolean("tts_data_not_install", false)) {
            manager.showNoVoiceDataDialog(TtsPreferences.getEngineName())
        }
    }
}

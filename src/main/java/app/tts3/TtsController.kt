package app.tts3

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.text.TextUtils
import app.tts2.TtsManager
import app.tts2.TtsPreferences

/**
 * Checks for the no-TTS guide whether a speech engine and then its voice data have been
 * installed, and tells the guide screen through [Listener]. Installs are noticed by [receiver]
 * (registered by the screen for PACKAGE_ADDED), on [resume], and while the voice page is open by
 * a check repeated every few seconds.
 */
class TtsController(@JvmField val context: Context, private val listener: Listener) {

    interface Listener {
        /** The voice check ended; true when the voice is installed. */
        fun onGuideDone(detected: Boolean)

        /** True once a speech engine is installed. */
        fun onTtsReady(ready: Boolean)

        /** The check moved to [data]. */
        fun onDataChanged(data: ListHeader)
    }

    /** What [VoiceInitListener] reports back to. */
    interface CheckCallback {
        fun onVoiceChecked(installed: Boolean)

        fun onStateChanged(state: ListHeader)
    }

    @JvmField
    var textToSpeech: TextToSpeech? = null

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    var state: ListHeader = if (isEngineInstalled()) ListHeader.ENGINE_INSTALLED else ListHeader.NO_ENGINE

    @JvmField
    val callback: CheckCallback = object : CheckCallback {
        override fun onVoiceChecked(installed: Boolean) {
            listener.onGuideDone(installed)
        }

        override fun onStateChanged(state: ListHeader) {
            listener.onDataChanged(state)
        }
    }

    @JvmField
    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            checkEngine()
        }
    }

    private val voiceCheck = Runnable { startVoiceCheck() }

    /** Runs the check that belongs to the page now shown. */
    fun startPage() {
        handler.removeCallbacks(voiceCheck)
        when (state) {
            ListHeader.NO_ENGINE -> checkEngine()
            ListHeader.ENGINE_INSTALLED -> startVoiceCheck()
            ListHeader.CHECK_COMPLETE -> listener.onGuideDone(true)
        }
    }

    /** The screen is shown again, e.g. back from the store or the settings. */
    fun resume() {
        if (state == ListHeader.NO_ENGINE) {
            checkEngine()
        }
    }

    private fun checkEngine() {
        if (state != ListHeader.NO_ENGINE || !isEngineInstalled()) {
            return
        }
        state = ListHeader.ENGINE_INSTALLED
        try {
            TtsManager.initDefaultEngine(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        callback.onStateChanged(state)
        listener.onTtsReady(true)
    }

    /**
     * Starts the engine once with [VoiceInitListener], which reports whether the voice is
     * installed and shuts the engine down again; until it is, the check repeats.
     */
    private fun startVoiceCheck() {
        if (state != ListHeader.ENGINE_INSTALLED) {
            return
        }
        if (textToSpeech == null) {
            val engine = TtsPreferences.getEngineName()
            textToSpeech = if (TextUtils.isEmpty(engine)) {
                TextToSpeech(context, VoiceInitListener(this))
            } else {
                TextToSpeech(context, VoiceInitListener(this), engine)
            }
        }
        handler.postDelayed(voiceCheck, CHECK_INTERVAL_MS)
    }

    private fun isEngineInstalled(): Boolean {
        val services = context.packageManager.queryIntentServices(
            Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE), 0
        )
        return services.isNotEmpty()
    }

    companion object {
        private const val CHECK_INTERVAL_MS = 3000L
    }
}

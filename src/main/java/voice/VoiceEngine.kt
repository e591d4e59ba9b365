package voice

import android.content.Context
import app.tts2.TtsManager
import voicecallback.VoiceInitListener
import java.util.Locale

/**
 * How the exercise screen starts the coach voice (the device's text to speech) each time it is
 * shown: [init] is TtsManager.initTts (context, locale, init callback), which saves a default
 * engine when none is chosen yet and starts that engine in [locale]; later calls find it running.
 */
class VoiceEngine private constructor() {

    fun init(context: Context, locale: Locale, listener: VoiceInitListener) {
        TtsManager.initTts(context, locale, listener)
    }

    companion object {
        private val instance = VoiceEngine()

        @JvmStatic
        fun getInstance(): VoiceEngine = instance
    }
}

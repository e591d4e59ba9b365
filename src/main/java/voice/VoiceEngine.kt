package voice

import android.content.Context
import android.speech.tts.TextToSpeech
import voicecallback.VoiceInitListener
import java.util.Locale

/** The coach voice (the device's text to speech), set up once and kept in the language of the app. */
class VoiceEngine private constructor() {

    var tts: TextToSpeech? = null
        private set
    private var listener: VoiceInitListener? = null

    /** Sets the voice up (once) and switches it to [locale]. */
    fun init(context: Context, locale: Locale, listener: VoiceInitListener) {
        val engine = tts
        if (engine == null) {
            this.listener = listener
            tts = TextToSpeech(context.applicationContext) { status ->
                listener.onInit(status)
                if (status == TextToSpeech.SUCCESS) {
                    tts?.language = locale
                }
            }
        } else if (this.listener?.ready == true) {
            engine.language = locale
        }
    }

    companion object {
        private val instance = VoiceEngine()

        @JvmStatic
        fun getInstance(): VoiceEngine = instance
    }
}

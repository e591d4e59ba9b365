package voicecallback

import android.speech.tts.TextToSpeech

/** Hears whether the coach voice could be set up; [ready] once it could. */
class VoiceInitListener : TextToSpeech.OnInitListener {
    @Volatile
    var ready = false
        private set

    override fun onInit(status: Int) {
        ready = status == TextToSpeech.SUCCESS
    }
}

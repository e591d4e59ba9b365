package app.tts

import android.content.Context
import app.audio.SoundChannelPlayer
import app.audio.TtsConfig
import app.speech.SpeechCallback
import app.tts2.SpeechManager
import app.tts2.TtsManager
import speech.SpeechBase

/**
 * Entry point of the workout screens to speech: every text goes to [speaker], which the
 * application sets at start.
 */
object ConsentManager {

    @JvmStatic
    var speaker: SpeechBase = SpeechBase()

    /** Whether anything that would stop speech is on: all sound, the voice or the speaker muted. */
    @JvmStatic
    fun isMuted(context: Context): Boolean {
        return TtsManager.isAllMuted() || TtsManager.isVoiceMuted() || TtsManager.isSpeakerMuted()
    }

    @JvmStatic
    fun speak(context: Context, text: String?, flush: Boolean) {
        speaker.speak(context, text, flush, null, false)
    }

    @JvmStatic
    fun speakWithCallback(context: Context, text: String?, flush: Boolean, callback: SpeechCallback?) {
        speaker.speak(context, text, flush, callback, false)
    }

    /** Leaving an exercise: what is still being said is cut off. */
    @JvmStatic
    fun onExerciseExit(context: Context) {
        try {
            SpeechManager.getInstance(context).tts?.stop()
            // the app's speaker (TtsSpeaker) plays recorded voice files through SoundChannelPlayer
            if (TtsConfig.enabled) {
                SoundChannelPlayer.stop()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

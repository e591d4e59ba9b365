package speech

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.speech.SpeechCallback
import app.tts2.SpeechManager
import app.tts2.TtsManager

/**
 * The app's speaker: speaks through the system text-to-speech engine ([SpeechManager]), unless
 * the user muted all sound, the voice or the speaker. Subclasses may speak another way.
 */
open class SpeechBase {

    /** Whether speech goes to the system engine. */
    open fun usesSystemEngine(): Boolean = true

    /**
     * Speaks [text]; [play] true flushes what is queued. [callback] gets the text back when it has
     * been spoken. [ignoreSpeakerMute] speaks even when only the speaker is muted.
     */
    open fun speak(
        context: Context,
        text: String?,
        play: Boolean,
        callback: SpeechCallback?,
        ignoreSpeakerMute: Boolean
    ) {
        if (TtsManager.isAllMuted() || TtsManager.isVoiceMuted()) {
            return
        }
        if (!ignoreSpeakerMute && TtsManager.isSpeakerMuted()) {
            return
        }
        SpeechManager.getInstance(context).speak(context, text, play, callback)
    }

    /** Gets the engine and the audio route ready before the first words. */
    open fun prepare(wrapper: AppCompatActivity) {
        TtsManager.playSilence(wrapper)
    }

    /** Speaks [text] for a screen, flushing what is queued. */
    open fun speakFromFragment(fragment: FragmentActivity, text: String?) {
        speak(fragment, text, true, null, false)
    }
}

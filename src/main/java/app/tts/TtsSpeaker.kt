/*
 * Speaks text through either the inherited system engine or, when useCustomEngine is set,
 * SoundEffectManager after TtsManager's mute checks. Each path shows its own short toast, TTS-1 or
 * TTS-2, when the DEBUG boolean resource is true. Completion from the custom engine reaches the
 * caller's SpeechCallback through TtsCallbackAdapter.
 */
package app.tts

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.audio.SoundChannelPlayer
import app.audio.SoundEffectManager
import app.audio.TtsConfig
import app.audio3.AudioCallback
import app.tts2.TtsManager
import playback.PlaybackListener
import speech.SpeechBase
import app.speech.SpeechCallback
import androidx.appcompat.app.AppCompatActivity as ActivityWrapper

class TtsSpeaker : SpeechBase() {
    /**
     * Defaults to true, so the custom path is used unless a caller clears this flag.
     * usesSystemEngine reports the inverse.
     */
    var useCustomEngine = true

    override fun usesSystemEngine(): Boolean {
        return !useCustomEngine
    }

    override fun speak(
        context: Context,
        text: String?,
        play: Boolean,
        callback: SpeechCallback?,
        ignoreSpeakerMute: Boolean
    ) {
        if (!useCustomEngine) {
            super.speak(context, text, play, callback, ignoreSpeakerMute)
            if (context.resources.getBoolean(DEBUG)) {
                Toast.makeText(context, "TTS-1", Toast.LENGTH_SHORT).show()
            }
        } else {
            // Any one mute setting cancels speech. ignoreSpeakerMute skips only the speaker check,
            // not the overall or voice checks.
            if (TtsManager.isAllMuted()) {
                return
            }
            if (TtsManager.isVoiceMuted()) {
                return
            }
            if (!ignoreSpeakerMute && TtsManager.isSpeakerMuted()) {
                return
            }
            try {
                // A null text is played as an empty string. An exception is printed and swallowed,
                // so the debug toast still appears.
                SoundEffectManager.play(
                    context,
                    text ?: "",
                    play,
                    TtsCallbackAdapter(callback)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (context.resources.getBoolean(DEBUG)) {
                Toast.makeText(context, "TTS-2", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun prepare(wrapper: ActivityWrapper) {
        // Silence is played first. The channel player is stopped only when TtsConfig.enabled is
        // true.
        TtsManager.playSilence(wrapper)
        if (TtsConfig.enabled) {
            SoundChannelPlayer.stop()
        }
    }

    override fun speakFromFragment(fragment: FragmentActivity, text: String?) {
        if (!useCustomEngine) {
            super.speakFromFragment(fragment, text)
            if (fragment.resources.getBoolean(DEBUG)) {
                Toast.makeText(fragment, "TTS-1", Toast.LENGTH_SHORT).show()
            }
        } else {
            if (TtsManager.isAllMuted()) {
                return
            }
            if (TtsManager.isVoiceMuted()) {
                return
            }
            // Unlike speak, this path has no override, so a speaker mute always blocks fragment
            // speech.
            if (TtsManager.isSpeakerMuted()) {
                return
            }
            try {
                // No caller callback is passed on this path.
                SoundEffectManager.playInFragment(fragment, text ?: "", PlaybackListener())
            } catch (t: Exception) {
                t.printStackTrace()
            }
            if (fragment.resources.getBoolean(DEBUG)) {
                Toast.makeText(fragment, "TTS-2", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private class TtsCallbackAdapter(private val callback: SpeechCallback?) : AudioCallback {
        override fun onPlayFinished(name: String) {
            // With a null callback, finished playback does nothing. Otherwise the finished name is
            // passed on unchanged.
            if (callback != null) {
                callback.onSpeechDone(name)
            }
        }
    }

    companion object {
        // Boolean resource that turns on the engine toasts
        private const val DEBUG = 2131034115
    }
}

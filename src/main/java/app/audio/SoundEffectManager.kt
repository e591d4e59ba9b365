/*
 * Resolves a named audio file and passes it to SoundChannelPlayer, either unconditionally or only
 * when nothing is playing. Both entry points lock on the class object, so resolving, stopping and
 * queueing from different threads cannot interleave. Neither does anything unless
 * TtsConfig.enabled is true.
 */
package app.audio

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.audio3.AudioFileResolver
import app.audio3.AudioCallback
import app.audio3.AudioPaths
import app.config.SoundConfig
import app.player.SoundPlayer

object SoundEffectManager : SoundPlayer {

    var soundEnabled = true

    /**
     * Passed to AudioPaths.getAudioFile on every lookup.
     */
    var cacheEnabled = true

    fun play(
        context: Context,
        name: String,
        clear: Boolean,
        listener: AudioCallback? = null
    ) {
        synchronized(SoundEffectManager::class.java) {
            val audioFile = AudioFileResolver.resolve(
                context,
                AudioPaths.getAudioFile(context, name, cacheEnabled)
            )

            if (TtsConfig.enabled) {
                val s = SoundConfig(audioFile, name, clear, listener)
                SoundChannelPlayer.ensureInitialized()
                // A clearing request stops the current stream, cancels the play loop and pending
                // sends, and starts unloading before this sound is queued.
                if (s.isClear) {
                    SoundChannelPlayer.stop()
                }
                SoundChannelPlayer.sendToPlay(s)
            }
        }
    }



    fun playInFragment(context: FragmentActivity, name: String, listener: AudioCallback) {
        synchronized(SoundEffectManager::class.java) {
            val audioFile = AudioFileResolver.resolve(
                context,
                AudioPaths.getAudioFile(context, name, cacheEnabled)
            )

            if (TtsConfig.enabled) {
                val s = SoundConfig(audioFile, name, true, listener)

                // 当前没有正在播放的音频时才播放
                if (SoundChannelPlayer.playingStreamId <= -1) {
                    SoundChannelPlayer.ensureInitialized()
                    if (s.isClear) {
                        SoundChannelPlayer.stop()
                    }
                    SoundChannelPlayer.sendToPlay(s)
                }
            }
        }
    }


}

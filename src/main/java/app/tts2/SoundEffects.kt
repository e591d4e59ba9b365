/*
 * Plays short sound effects from one lazily built SoundPool with up to five media streams, looked
 * up through soundIds, at the volume saved in the tts_sp preferences. playSound plays nothing when
 * all sound is muted, when muted is set, or while soundIds is still empty.
 */
package app.tts2

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool

object SoundEffects {
    val soundPool by lazy {
        SoundPool.Builder().setMaxStreams(5).setAudioAttributes(
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
        ).build()
    }
    /**
     * Maps the id a caller passes to playSound onto the id SoundPool gave the loaded sound; it
     * must be filled before anything plays.
     */
    val soundIds = mutableMapOf<Int, Int>()

    @JvmField
    var muted = AppContext.context.getSharedPreferences("tts_sp", Context.MODE_PRIVATE)
        ?.getBoolean("sound_mute", false) ?: false
    @JvmStatic
    var volume: Float = TtsPreferences.getPrefs()?.getFloat("sound_effect_volume", 1.0f) ?: 1.0f
        set(value) {
            field = value
            TtsPreferences.putFloat(TtsPreferences.getPrefs(), "sound_effect_volume", value)
        }

    @JvmStatic
    fun playSound(id: Int) {
        if (TtsManager.isAllMuted()) {
            return
        }
        if (muted) {
            return
        }
        if (soundIds.isEmpty()) {
            return
        }
        // The same volume goes to the left and right channels, at priority 1, with no loop (0) and
        // normal rate (1f).
        soundPool.play(soundIds[id]!!, volume, volume, 1, 0, 1f)
    }
}

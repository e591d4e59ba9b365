package audio

import android.content.Context
import android.media.AudioManager

/** Sound state of the device, for ads that play sound. */
object AudioSupport {
    /** True when the media volume is off, so an ad with sound cannot be heard. */
    @JvmStatic
    fun isMuted(context: Context): Boolean {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return false
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0
    }

    /** The same check, under the name the rewarded-video adapters use: a muted device gets no ad. */
    @JvmStatic
    fun isMuteUnsupported(context: Context): Boolean = isMuted(context)
}

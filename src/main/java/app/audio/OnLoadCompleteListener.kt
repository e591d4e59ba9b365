package app.audio

import android.media.SoundPool
import app.audio3.AudioLogger
import app.config.SoundConfig
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes [SoundChannelPlayer.loadSound] once the pool has loaded [sound]: its id becomes the
 * pool's sample id, or 0 when loading failed (the consumer then skips it).
 */
class OnLoadCompleteListener(
    private val sound: SoundConfig,
    private val consumer: CancellableContinuation<SoundConfig>
) : SoundPool.OnLoadCompleteListener {

    override fun onLoadComplete(soundPool: SoundPool, sampleId: Int, status: Int) {
        sound.id = if (status == 0) sampleId else 0
        AudioLogger.log("loaded " + sound.originalName + ", sampleId=" + sampleId + ", status=" + status)
        if (consumer.isActive) {
            consumer.resume(sound)
        }
    }
}

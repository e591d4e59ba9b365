package app.tts2

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack

/**
 * Wakes the audio route (a Bluetooth or wired headset) before speech, so that the first words of
 * an utterance are not cut off: [prepare] plays a short stretch of silence, [release] frees the
 * player.
 */
class HeadsetTtsController private constructor(context: Context) {

    private val appContext: Context = context.applicationContext ?: context
    private var track: AudioTrack? = null

    @Synchronized
    fun prepare() {
        var player = track
        if (player == null) {
            val samples = SAMPLE_RATE * SILENCE_MS / 1000
            val silence = ShortArray(samples)
            player = AudioTrack.Builder()
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build()
                )
                .setAudioFormat(
                    AudioFormat.Builder()
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .setSampleRate(SAMPLE_RATE)
                        .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                        .build()
                )
                .setTransferMode(AudioTrack.MODE_STATIC)
                .setBufferSizeInBytes(samples * 2)
                .build()
            player.write(silence, 0, silence.size)
            track = player
        } else {
            player.stop()
            player.reloadStaticData()
        }
        player.play()
    }

    @Synchronized
    fun release() {
        val player = track ?: return
        track = null
        try {
            player.stop()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        player.release()
    }

    companion object {
        private const val SAMPLE_RATE = 16000
        private const val SILENCE_MS = 300

        private var instance: HeadsetTtsController? = null

        @JvmStatic
        @Synchronized
        fun getTtsController(context: Context): HeadsetTtsController {
            return instance ?: HeadsetTtsController(context).also { instance = it }
        }
    }
}

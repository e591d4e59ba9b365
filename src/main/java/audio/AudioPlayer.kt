package audio

import android.content.Context
import android.media.MediaPlayer

/** Plays the workout's sound clips, one at a time. */
object AudioPlayer {

    private var player: MediaPlayer? = null

    /** Plays the raw sound [resId], stopping the one playing. */
    @JvmStatic
    fun play(context: Context, resId: Int) {
        stop()
        val p = MediaPlayer.create(context, resId) ?: return
        p.setOnCompletionListener { if (player === it) stop() }
        player = p
        p.start()
    }

    /** Stops the clip playing, if any. */
    @JvmStatic
    fun stop() {
        val p = player ?: return
        player = null
        try {
            if (p.isPlaying) p.stop()
        } catch (e: IllegalStateException) {
        }
        p.release()
    }
}

package player

import android.content.Context
import android.widget.ImageView
import androidx.lifecycle.data.vo.ActionFrames
import com.cylalor.workouthelper.widget.ActionPlayer as FramePlayer

/**
 * Plays an action's picture frames in [imageView], looping; [tag] names the screen for the log.
 * Set the frames ([actionFrames] or [setFrames]), then [start] or [prepare]; [isPaused] holds the current frame.
 */
class ExercisePlayer(
    private val context: Context,
    private val imageView: ImageView?,
    val tag: String,
) {
    private var player: FramePlayer? = null

    /** The frames played; setting new ones stops the old loop. */
    var actionFrames: ActionFrames? = null
        set(value) {
            if (field === value) return
            player?.stop()
            player = null
            field = value
        }

    var isPaused: Boolean = false
        set(value) {
            field = value
            player?.setPaused(value)
        }

    fun setFrames(frames: ActionFrames?) {
        actionFrames = frames
    }

    /** Starts the loop for [actionFrames]; while [isPaused] it holds the current frame (the replace page's prepare-then-unpause). */
    fun prepare() {
        val frames = actionFrames ?: return
        if (player == null && imageView != null) {
            player = FramePlayer(context, imageView, frames).also { it.setPaused(isPaused); it.play() }
        }
    }

    fun start() {
        prepare()
        player?.play()
    }

    @JvmName("setPausedState")
    fun setPaused(paused: Boolean) {
        isPaused = paused
    }

    /** Stops the loop; with [clearFrames] the frames are dropped too. */
    fun release(clearFrames: Boolean) {
        player?.stop()
        player = null
        if (clearFrames) actionFrames = null
    }
}

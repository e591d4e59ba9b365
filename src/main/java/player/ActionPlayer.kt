package player

import android.content.Context
import androidx.appcompat.widget.actionplayview.ActionPlayView
import androidx.lifecycle.data.vo.ActionFrames

/**
 * A player that draws an action's animation inside an [ActionPlayView]: the view hands itself over
 * with [attachView] and forwards its playback calls here.
 */
abstract class ActionPlayer(val context: Context) {

    /** Adds this player's content views to [view]. */
    abstract fun attachView(view: ActionPlayView)

    abstract val isPlaying: Boolean

    /** Shows [frames] from the first frame and plays them; null keeps the current frames. */
    abstract fun setActionFrames(frames: ActionFrames?)

    abstract fun resume()

    abstract fun pause()

    /** Stops for good and removes the player's views. */
    abstract fun stop()

    fun play() = resume()

    fun setFrames(frames: ActionFrames?) = setActionFrames(frames)

    /**
     * Frame players have no timeline: position and duration read 0 and the speed is ignored
     * unless a subclass can report or change its playback.
     */
    open fun getCurrentPosition(): Int = 0

    open fun getDuration(): Long = 0L

    open fun setSpeed(speed: Float) {}
}

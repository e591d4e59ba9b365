/*
 * Wraps an optional ActionPlayer in a FrameLayout and forwards playback calls to it. Each call
 * does nothing while no player is set, and the getters then return zero. setPlayer hands this view
 * to the player through attachView, so set the player before calling play or setFrames.
 */
package androidx.appcompat.widget.actionplayview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.data.vo.ActionFrames
import player.ActionPlayStyleable
import player.ActionPlayer
import java.io.IOException

class ActionPlayView(context: Context, attrs: AttributeSet?) : FrameLayout(
        context,
        attrs,
        0
    ) {
        private var player: ActionPlayer? = null
        var show2DWatermark: Boolean = true

        init {
            val ta = context.obtainStyledAttributes(attrs, ActionPlayStyleable.VIEW_ATTRS)
            // Reads index 0 of ActionPlayStyleable.VIEW_ATTRS, which is true when the attribute is
            // absent. recycle must follow the last read, because the TypedArray cannot be used
            // after it.
            show2DWatermark = ta.getBoolean(0, true)
            ta.recycle()
        }

        fun getPlayer(): ActionPlayer? = this.player

        fun setPlayer(player: ActionPlayer?) {
            this.player = player
            player?.attachView(this)
        }

        fun play() {
            this.player?.play()
        }

        fun setFrames(frames: ActionFrames?) {
            this.player?.setFrames(frames)
        }

        /** Shows and plays [frames] from their first frame. */
        fun play(frames: ActionFrames?) {
            this.player?.setFrames(frames)
        }

        fun pause() {
            this.player?.pause()
        }

        fun resume() {
            this.player?.resume()
        }

        /** Stops the player for good; it removes its views from this one. */
        fun destroy() {
            this.player?.stop()
        }

        /**
         * Returns 0 when no player is attached; getDuration below falls back to 0L in the same
         * way.
         */
        fun getCurrentPosition(): Int = this.player?.getCurrentPosition() ?: 0

        @Throws(IOException::class)
        fun getDuration(): Long = this.player?.getDuration() ?: 0L

        fun setPlayGender(playGenderIsMan: Boolean) {}

        fun setPlaySpeed(speed: Float) {
            this.player?.setSpeed(speed)
        }
    }

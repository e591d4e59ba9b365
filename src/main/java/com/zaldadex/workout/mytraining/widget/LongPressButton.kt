/*
 * An image view that makes repeated onRepeat calls while it stays pressed. LongPressRepeater loops
 * while the view is pressed, sleeping repeatIntervalMs/5 per tick and sending a message on every
 * fifth tick. RepeatHandler receives each message on its looper's thread and forwards it to
 * repeatListener.
 */
package com.zaldadex.workout.mytraining.widget

import android.content.Context
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

import java.lang.ref.WeakReference

class LongPressButton(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    var repeatListener: LongClickRepeatListener? = null
    var repeatIntervalMs: Long = 0L
    var repeatHandler: RepeatHandler? = RepeatHandler(this)

    fun setLongClickRepeatListener(listener: LongClickRepeatListener){
        repeatListener = listener
        // Example: 100 ms gives 20 ms sleeps, with a message every fifth tick, so onRepeat fires
        // about every 100 ms.
        repeatIntervalMs = 100L
    }

    class RepeatHandler(button: LongPressButton) : Handler() {
        /**
         * The button is held weakly, so queued messages do not keep the view alive.
         */
        private val buttonRef: WeakReference<LongPressButton> = WeakReference(button)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            buttonRef.get()?.repeatListener?.onRepeat()
        }
    }

    inner class LongPressRepeater : Runnable {
        var tickCount = 0

        override fun run() {
            // This loop sleeps until isPressed turns false, so running it on the thread that
            // updates the pressed state would block that thread.
            while (isPressed) {
                ++tickCount
                if ((tickCount % 5) == 0) {
                    repeatHandler!!.sendEmptyMessage(1)
                }
                SystemClock.sleep(repeatIntervalMs / 5)
            }
        }
    }

    init {
        val listenner = LongPressClickListener(this)
        setOnLongClickListener(listenner)
    }

    interface LongClickRepeatListener{
        fun onRepeat()
    }
}

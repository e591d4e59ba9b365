package app.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A time value in seconds that the user steps up or down with two buttons ([app.dispatch.ClickHandler]
 * mode 5): a press stops any stepping under way and starts the ticker of its direction, which changes
 * the value by [step] every [interval] ms while it runs, within [min]..[max].
 */
class TimeStepper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var value = 0
    var step = 1
    var min = 0
    var max = 3600
    var interval = 100L

    /** Told of each new value. */
    var onValueChanged: ((Int) -> Unit)? = null

    @JvmField
    val upTicker = Ticker(1)

    @JvmField
    val downTicker = Ticker(-1)

    /** Stops both tickers. */
    fun stopAdjusting() {
        upTicker.stop()
        downTicker.stop()
    }

    override fun onDetachedFromWindow() {
        stopAdjusting()
        super.onDetachedFromWindow()
    }

    /** Steps the value in one direction (+1 up, -1 down) until stopped or a bound is reached. */
    inner class Ticker(private val direction: Int) : Runnable {
        private val handler = Handler(Looper.getMainLooper())
        private var running = false

        fun start() {
            if (running) return
            running = true
            handler.post(this)
        }

        fun stop() {
            running = false
            handler.removeCallbacks(this)
        }

        override fun run() {
            if (!running) return
            val next = (value + direction * step).coerceIn(min, max)
            if (next == value) {
                stop()
                return
            }
            value = next
            onValueChanged?.invoke(value)
            handler.postDelayed(this, interval)
        }
    }
}

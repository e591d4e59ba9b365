package androidx.lifecycle.process.view

import android.os.CountDownTimer

/** Counts [total] ms in steps of [step] ms, telling [listener] the time passed at each step and at the end. */
class ProgressTicker(private val total: Long, private val step: Long) {

    interface Listener {
        fun onTick(elapsed: Long)

        fun onFinish()
    }

    var listener: Listener? = null

    private var timer: CountDownTimer? = null

    fun start() {
        cancel()
        timer = object : CountDownTimer(total, step) {
            override fun onTick(millisUntilFinished: Long) {
                listener?.onTick(total - millisUntilFinished)
            }

            override fun onFinish() {
                listener?.onFinish()
            }
        }.start()
    }

    fun cancel() {
        timer?.cancel()
        timer = null
    }
}

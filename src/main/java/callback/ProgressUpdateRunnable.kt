package callback

import ralrerio.dumbbellapp.homeworkout.view.MyRoundProgressBar

/** Runs on the main thread after each step of [bar]'s progress ([mode] 0): redraws the bar. */
class ProgressUpdateRunnable(@JvmField val bar: MyRoundProgressBar, @JvmField val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> bar.invalidate()
            else -> throw IllegalArgumentException("mode $mode")
        }
    }
}

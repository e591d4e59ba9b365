package callback

import ralrerio.dumbbellapp.homeworkout.view.MyRoundProgressBar

/** Runs on the main thread when [bar]'s progress is full ([mode] 1): tells its listener. */
class ProgressFinishRunnable(@JvmField val bar: MyRoundProgressBar, @JvmField val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            1 -> bar.progressLayoutListener?.onProgressFinished()
            else -> throw IllegalArgumentException("mode $mode")
        }
    }
}

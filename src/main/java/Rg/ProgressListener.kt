package Rg

import androidx.lifecycle.process.view.ProgressTicker
import ralrerio.dumbbellapp.homeworkout.ui.SplashActivity

// Moves the splash progress bar with the time passed, and fills it at the end.
class ProgressListener(private val activity: SplashActivity, private val total: Long) : ProgressTicker.Listener {

    override fun onTick(elapsed: Long) {
        if (activity.isFinishing) {
            return
        }
        activity.binding.progress.progress = elapsed.toInt()
    }

    override fun onFinish() {
        if (activity.isFinishing) {
            return
        }
        activity.binding.progress.progress = total.toInt()
    }
}

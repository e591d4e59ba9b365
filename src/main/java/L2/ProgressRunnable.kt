package L2

import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import ralrerio.dumbbellapp.homeworkout.ui.SplashActivity

// Posted with the splash display time as delay: when the time is up, the splash fills its progress bar and moves on.
class ProgressRunnable(
    private val mode: Int,
    private val activity: SplashActivity,
    private val duration: Ref.LongRef
) : Runnable {

    override fun run() {
        if (activity.isFinishing) {
            return
        }
        activity.gotoNextPageJob?.cancel()
        activity.gotoNextPageJob = activity.lifecycleScope.launch {
            activity.gotoNextPage(duration)
        }
    }
}

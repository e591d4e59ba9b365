package B1

import com.zaldadex.workout.debuglab.DebugActivity

/** Closes the progress dialog of the test tools screen once a fill job has had its time. [kind]: the screen's mode. */
class DelayedRunnable(private val activity: DebugActivity, private val kind: Int) : Runnable {
    override fun run() {
        activity.dismissProgress()
    }
}

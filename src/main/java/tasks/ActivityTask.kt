package tasks

import ralrerio.dumbbellapp.homeworkout.debug.DebugActivity
import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew

/** UI work a background job of a debug screen posts back to it: the job is done, close its progress dialog. */
class ActivityTask(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as DebugActivityNew).dismissDialog()
            1 -> (target as DebugActivity).dismissProgress()
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}

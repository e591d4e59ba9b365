package tasks

import ralrerio.dumbbellapp.homeworkout.debug.DebugActivity

/** UI work a background job of a screen posts back to it; [kind] picks the screen. */
class ActivityTask(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // the debug screen: the job is done, close its progress dialog
            1 -> (target as DebugActivity).dismissProgress()
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}

package app.workout.ui3

import app.download4.LogUtils

/** Follows the download progress of the resources of action [actionId]. */
class ActionRequest(val actionId: Int) : ProgressListener {
    /** Last progress reported, in percent; -1 before the first report. */
    @Volatile
    var progress: Int = -1
        private set

    override fun invoke(percent: Int) {
        progress = percent
        LogUtils.logInfo("action $actionId download progress $percent%")
    }
}

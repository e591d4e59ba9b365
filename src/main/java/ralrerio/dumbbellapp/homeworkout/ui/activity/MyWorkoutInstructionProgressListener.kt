/*
 * Forwards download callbacks to MyWorkoutInstructionActivity, ignoring each one once the activity
 * is finishing or destroyed. Failure shows the error state and resets lastPosition to 0. Progress
 * stores a percentage and draws it only while isDataChanged is set. Completion resets the status
 * and, when the data changed, posts an action after 100 ms.
 */
package ralrerio.dumbbellapp.homeworkout.ui.activity

import app.dispatch.ActionRunnable3
import download.BunchDownloadListener
import logging.Logger
import strings.StringDecoder

class MyWorkoutInstructionProgressListener(val activity: MyWorkoutInstructionActivity) : BunchDownloadListener {

    override fun onFailed(tag: Long, url: String?) {
        if (!this.activity.isFinishing()) {
            if (!this.activity.isDestroyed()) {
                this.activity.updateProgressView(this.activity.STATE_ERROR, 0)
                this.activity.lastPosition = 0
            }
        }

    }

    override fun onProgress(fbUrl: String, current: Int, fileName: String, length: Long, total: Int) {
        if (!this.activity.isFinishing()) {
            if (!this.activity.isDestroyed()) {
                // Integer percentage that truncates, for example 3 of 4 gives 75 and 2 of 3 gives
                // 66; a total of zero throws ArithmeticException.
                val progress: Int = current * 100 / total
                // Recorded even when the view is not redrawn, so lastPosition stays current.
                this.activity.lastPosition = progress
                if (this.activity.isDataChanged) {
                    this.activity.updateProgressView(this.activity.STATE_PROGRESS, progress)
                }
            }
        }

    }

    override fun onComplete(tag: Long) {
        if (!this.activity.isFinishing()) {
            if (!this.activity.isDestroyed()) {
                MyWorkoutInstructionActivity.updateProgressStatus(this.activity, 0)
                if (this.activity.isDataChanged) {
                    Logger.log(StringDecoder.decodeString("", ""))
                    // Runs ActionRunnable3 of kind 2 on the activity's handler after a 100 ms
                    // delay.
                    this.activity.getHandler().postDelayed(ActionRunnable3(this.activity, 2), 100L)
                }
            }
        }

    }
}

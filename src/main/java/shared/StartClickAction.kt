package shared

import android.view.View
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity
import util.NetworkUtils

/**
 * Start button of the workout instruction screen: while the videos download it does nothing;
 * when videos are missing (or the download failed) it is the "Download" button (download_to_start):
 * it (re)starts their download and shows its progress from the last percent heard, and the workout
 * starts when the download completes (MyWorkoutInstructionProgressListener); otherwise it starts
 * the workout (after the start ad).
 */
class StartClickAction(private val activity: MyWorkoutInstructionActivity, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        if (activity.downloadState == activity.stateDownloading) {
            return
        }
        if (!activity.checkVideoDownload()) {
            activity.startWithAd(activity.workout())
        } else if (NetworkUtils.isConnected(activity)) {
            activity.isDataChanged = true
            activity.updateProgressView(activity.STATE_PROGRESS, activity.lastPosition)
        }
    }
}

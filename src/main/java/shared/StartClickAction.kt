package shared

import android.view.View
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity

/**
 * Start button of the workout instruction screen: while the videos download it does nothing;
 * when videos are missing (or the download failed) it starts their download again; otherwise it
 * starts the workout (after the start ad).
 */
class StartClickAction(private val activity: MyWorkoutInstructionActivity, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        if (activity.downloadState == activity.stateDownloading) {
            return
        }
        if (!activity.checkVideoDownload()) {
            activity.startWithAd(activity.workout())
        }
    }
}

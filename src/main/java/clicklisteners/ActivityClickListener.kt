package clicklisteners

import android.view.View
import com.zaldadex.workout.instruction.ui.WorkoutDownloadInsActivity

/** Clicks of the workout download screen by [kind]: 0 is its bottom button, which starts the download. */
class ActivityClickListener(private val activity: WorkoutDownloadInsActivity, private val kind: Int) : (View) -> Any? {
    override fun invoke(view: View): Any? {
        when (kind) {
            0 -> activity.showDownloading()
        }
        return Unit
    }
}

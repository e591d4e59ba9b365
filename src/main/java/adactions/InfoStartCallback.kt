package adactions

import adapter.InterstitialAdapter
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity

/**
 * After the ad asked for by the start button of the exercise details (shown or not): starts the
 * workout of the instruction page.
 */
class InfoStartCallback(
    private val activity: MyWorkoutInstructionActivity,
    private val mode: Int
) : InterstitialAdapter.ShowListener {
    override fun onResult(didShow: Boolean) {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.startWorkout()
    }
}

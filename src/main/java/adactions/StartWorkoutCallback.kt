package adactions

import adapter.InterstitialAdapter
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity

/** After the ad before a workout (shown or not): starts the workout of the instruction page. */
class StartWorkoutCallback(
    private val activity: MyWorkoutInstructionActivity,
    private val mode: Int
) : InterstitialAdapter.ShowListener {
    override fun onResult(didShow: Boolean) {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.startWorkout()
    }
}

package adactions

import adapter.InterstitialAdapter
import ralrerio.dumbbellapp.homeworkout.feature.streak.DayStreakUtils
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity

/** After the ad that follows a workout (shown or not): offers the day streak on the page. */
class ResultAdCallback(
    private val activity: MyWorkoutInstructionActivity,
    private val mode: Int
) : InterstitialAdapter.ShowListener {
    override fun onResult(didShow: Boolean) {
        DayStreakUtils.maybeShowStreak(activity)
    }
}

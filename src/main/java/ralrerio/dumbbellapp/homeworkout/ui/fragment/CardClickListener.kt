/*
 * Routes a click on a daily card to the MyDailyFragment given as target. Action 0 opens step
 * detail for a result with request code 1000, but only while step tracking is enabled. Action 1
 * opens drink detail, but only while the water tracker is enabled.
 */
package ralrerio.dumbbellapp.homeworkout.ui.fragment

import android.content.Intent
import android.view.View
import com.zaldadex.workout.framework.data.WorkoutSp as DailySp
import water.WaterTracker as WaterManager
import ralrerio.dumbbellapp.homeworkout.ui.activity.StepDetailActivity

class CardClickListener(private val action: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // target must be a MyDailyFragment, or the cast throws ClassCastException.
                val fragment = target as MyDailyFragment
                if (DailySp.reminderEnabled) {
                    fragment.startActivityForResult(
                        Intent(fragment.activity, StepDetailActivity::class.java),
                        1000
                    )
                }
            }
            1 -> {
                if (WaterManager.getInstance((target as MyDailyFragment).getMActivity()).isEnabled()) {
                    target.openDrinkDetail()
                }
            }
            else -> throw NullPointerException()
        }
    }

}

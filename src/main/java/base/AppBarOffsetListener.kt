package base

import android.view.View
import app.workout.WorkoutData
import com.google.android.material.appbar.AppBarLayout
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity

/**
 * Collapsing header of the workout instruction screen: once the header is scrolled away, the
 * toolbar shows the plan's title ([info]); while it is open, the title stays hidden.
 */
class AppBarOffsetListener(
    private val activity: MyWorkoutInstructionActivity,
    private val info: WorkoutData?,
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        val collapsed = range > 0 && Math.abs(verticalOffset) >= range
        val title = activity.titleText
        if (collapsed) {
            if (title.visibility != View.VISIBLE) {
                title.text = info?.name ?: ""
                title.visibility = View.VISIBLE
            }
        } else if (title.visibility != View.INVISIBLE) {
            title.visibility = View.INVISIBLE
        }
    }
}

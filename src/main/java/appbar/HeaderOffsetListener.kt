package appbar

import app.workout.WorkoutData
import com.google.android.material.appbar.AppBarLayout
import com.zaldadex.workout.instruction.ui.WorkoutBaseActivity
import kotlin.math.abs

/**
 * Shows the workout's name as the toolbar title once the header is more than half collapsed,
 * and no title while it is mostly open.
 */
class HeaderOffsetListener(
    private val activity: WorkoutBaseActivity,
    private val data: WorkoutData
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // A zero scroll range gives NaN, which leaves the title empty.
        val collapsed = abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)
        activity.toolbar.title = if (collapsed > 0.5f) data.name else ""
    }
}

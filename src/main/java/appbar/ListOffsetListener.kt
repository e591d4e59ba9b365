package appbar

import com.google.android.material.appbar.AppBarLayout
import com.zaldadex.workout.instruction.ui.WorkoutBaseActivity
import kotlin.math.abs

/**
 * Shows the header's title as the toolbar title once the header of a workout list is more than
 * half collapsed, and no title while it is mostly open.
 */
class ListOffsetListener(private val activity: WorkoutBaseActivity) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // A zero scroll range gives NaN, which leaves the title empty.
        val collapsed = abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)
        activity.toolbar.title = if (collapsed > 0.5f) activity.headerTitle.text else ""
    }
}

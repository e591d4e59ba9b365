/*
 * Runs one of four small actions against target, picked by type: launching the widget guide,
 * reading a hint string, invoking a wrapped callable, or reading an int extra from the edit
 * screen's intent.
 */
package app.debug.actions

import android.content.Context
import android.content.Intent

import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew
import ralrerio.dumbbellapp.homeworkout.feature.widget.StreakWidgetGuideActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutEditActivity

class DebugLaunchAction(
    private val target: Any?,
    private val type: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (type) {
            0 -> (target as DebugActivityNew).run {
                startActivity(Intent(this, StreakWidgetGuideActivity::class.java))
                Unit
            }
            1 -> (target as Context).getString(R.string.local_reinstall_day_hint)
            // Here target is itself a callable; its result is dropped, so this branch always
            // yields Unit.
            2 -> {
                (target as () -> Any?).invoke()
                Unit
            }
            else -> (target as MyWorkoutEditActivity).run {
                // Yields null when the activity has no intent and 0 when the extra is absent.
                intent?.getIntExtra(MyWorkoutEditActivity.TAG, 0)
            }
        }
    }
}

package debughelper

import com.zaldadex.workout.debuglab.DebugBaseActionsFragment
import com.zaldadex.workout.debuglab.DebugDumbActionsFragment
import com.zaldadex.workout.debuglab.DebugNoDumbActionsFragment

/**
 * Builds the pages of a debug tab screen, chosen by [mode]:
 * 0: the exercise-list tabs: all actions, dumbbell actions, actions without dumbbell.
 */
class TabFragmentsProvider(private val mode: Int) : () -> Array<DebugBaseActionsFragment> {

    override fun invoke(): Array<DebugBaseActionsFragment> = when (mode) {
        0 -> arrayOf(DebugBaseActionsFragment(), DebugDumbActionsFragment(), DebugNoDumbActionsFragment())
        else -> throw IllegalArgumentException("unknown mode $mode")
    }
}

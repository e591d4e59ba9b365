package records

import androidx.lifecycle.data.vo.ActionListVo
import app.workout.adjust.buildAdjustedActions

/** Applies a workout's stored difficulty adjustments to its action list. */
object ActionListMerger {
    /** [actions] with [timeChanges] and [restChanges] applied (see buildAdjustedActions). */
    @JvmStatic
    fun merge(actions: List<ActionListVo>?, timeChanges: List<Int>, restChanges: List<Int>): List<ActionListVo> =
        buildAdjustedActions(actions, timeChanges, restChanges)
}

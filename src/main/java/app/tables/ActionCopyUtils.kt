/*
 * Copies exercise rows and whole workouts. copyActionValues moves the action, unit and rest from a
 * source row into a target row. When the action changes and the copy is not forced, it also
 * adjusts the target's time from its current value, the new action's alternation flag and
 * per-action duration. copyWorkout builds a new workout whose rows are forced copies of the given
 * one. The copyAction property makes a field-by-field new row, and most other functions here
 * delegate to it or to copyActionValues.
 */
package app.tables

import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import app.params.decodeString
import app.support.ActionExtrasCache
import app.action.WorkoutCache as WorkoutProvider
import kotlin.math.max
import kotlin.math.roundToInt

object ActionCopyUtils {

    const val defaultCount = 0

    init {
        decodeString("", "")
        decodeString("", "")
        decodeString("", "")
        decodeString("", "")
    }

    @JvmStatic
    fun copyActionValues(target: ActionListVo?, source: ActionListVo?, forceCopy: Boolean) {
        val to = target ?: return
        val from = source ?: return

        // When the action is the same, or the caller forces it, the source time is taken as is and
        // none of the adjustments below run.
        if (to.actionId == from.actionId || forceCopy) {
            to.time = from.time
        } else {
            // The full workout is rebuilt on each call only to read the alternation flag; an
            // action missing from the map counts as not alternating.
            val actionMap = WorkoutProvider.buildFullWorkout().exerciseVoMap
            val isOneSide = actionMap[from.actionId]?.alternation ?: false

            if (to.unit == from.unit) {
                // Odd counts are rounded up to an even number
                if (isOneSide) {
                    // Rounds an odd time up and keeps at least 2: 5 becomes 6, 1 becomes 2, and 0
                    // becomes 2.
                    to.time = max(2, if (to.time % 2 != 0) to.time + 1 else to.time)
                }
            } else {
                if (to.unit == decodeString("", "")) {
                    val map = ActionExtrasCache.getActionExtras()[from.actionId]
                    val factor = if (map != null) map.duration else 1.0
                    // Divides the target's time by the action's duration factor, which is 1.0 when
                    // no extras exist, then clamps the result to 4..16. For example, 30 with
                    // factor 3.0 gives 10, and 30 with factor 1.0 gives 16.
                    val input = ((1.0 * to.time) / factor).roundToInt()
                    to.time = input.coerceIn(4, 16)
                    if (isOneSide) {
                        // Adding the remainder makes an odd value even, so 5 becomes 6 and 15
                        // becomes 16, which stays inside the clamp.
                        to.time = to.time + to.time % 2
                        to.time = max(4, to.time)
                    }
                } else {
                    // Any other unit change resets the time to 30.
                    to.time = 30
                }
            }
        }

        // Runs after the time logic on purpose, because that logic reads the target's old unit and
        // action id before they are overwritten here.
        to.actionId = from.actionId
        to.srcActionId = from.srcActionId
        to.unit = from.unit
        to.rest = from.rest
    }

    @JvmStatic
    fun copyWorkout(vo: WorkoutVo?): WorkoutVo? {
        val level = vo?.workoutId ?: 0L

        // Each row is copied with forceCopy, so time is carried over exactly; only time, ids, unit
        // and rest are set on the new row.
        val list = mutableListOf<ActionListVo>().also {
            vo?.dataList?.forEach { item ->
                it.add(ActionListVo().also { out ->
                    copyActionValues(out, item, true)
                })
            }
        }

        // A null workout gives null, and the copy's two maps start empty.
        return vo?.let {
            WorkoutVo(level, list, LinkedHashMap(), LinkedHashMap())
        }
    }

    @JvmStatic
    val ActionListVo.copyAction: ActionListVo
        get() {
            // Returns a new row carrying nine fields of the receiver, so assigning to the copy's
            // fields leaves the original row unchanged.
            return ActionListVo().apply {
                actionId = this@copyAction.actionId
                time = this@copyAction.time
                lastTime = this@copyAction.lastTime
                unit = this@copyAction.unit
                originalUnit = this@copyAction.originalUnit
                lastUnit = this@copyAction.lastUnit
                rest = this@copyAction.rest
                srcActionId = this@copyAction.srcActionId
                actype = this@copyAction.actype
            }
        }

    /** A copy of [action] (see [copyAction]). */
    @JvmStatic
    fun copyAction(action: ActionListVo): ActionListVo = action.copyAction

    @JvmStatic
    fun copy(action: ActionListVo): ActionListVo = action.copyAction

    /** Edit rows for [actions], each remembering its starting time and action id. */
    @JvmStatic
    fun toEditItems(actions: List<ActionListVo>): MutableList<ActionEntry> =
        actions.map { ActionEntry(it, it.time, it.actionId) }.toMutableList()

    /**
     * Does the same as toEditItems, but as an extension on the list.
     */
    @JvmStatic
    fun List<ActionListVo>.wrapActions(): List<ActionEntry> {
        return this.map { ActionEntry(it, it.time, it.actionId) }.toMutableList()
    }

    /** The same as [copyAction]: an independent copy of [action]. */
    @JvmStatic
    fun deepClone(action: ActionListVo): ActionListVo = copyAction(action)

    /** The same as [copyActionValues]. */
    @JvmStatic
    fun copy(target: ActionListVo?, source: ActionListVo?, forceCopy: Boolean) = copyActionValues(target, source, forceCopy)
}

package app.workout.adjust

import codec.StringCodec as j_2
import auth.Logger2
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import app.action.WorkoutCache

/**
 * Builds the adjusted action list from the original.
 *
 * Clamping logic: each step's time is clamped INDEPENDENTLY.
 * Actions of the matching unit are shifted by [timeChanges] and kept within [10, 600].
 * Other actions are shifted by [restChanges], kept within [4, 100] and rounded up to an even value.
 *
 * Rest is shifted by the negated [timeChanges] and kept within [10, 600].
 *
 * @param [actions] Original action list
 * @param [timeChanges] Time deltas for actions of the matching unit and, negated, for rest
 * @param [restChanges] Time deltas for the other actions
 *
 * @return Adjusted action list
 */
fun buildAdjustedActions(
    actions: List<ActionListVo>?,
    timeChanges: List<Int>,
    restChanges: List<Int>
): List<ActionListVo> {
    if (actions.isNullOrEmpty()) return emptyList()

    return actions.map { vo ->
        val newTime: Int = if (vo.unit == j_2.b("", "")) {
            clampTime(vo.time, timeChanges, true)
        } else {
            clampTime(vo.time, restChanges, false)
        }
        val newRest: Int = clampTime(vo.rest, timeChanges.map { -it }, true)
        ActionListVo().apply {
            actionId = vo.actionId
            time = newTime
            rest = newRest
            unit = vo.unit
            srcActionId = vo.srcActionId
        }
    }
}

fun clampTime(value: Int,
              changes: List<Int>,
              allowOdd: Boolean): Int {
    val low: Int = if (allowOdd) 10 else 4
    val high: Int = if (allowOdd) 600 else 100
    // values already outside the range are left unchanged
    if (value < low || value > high) return value
    var result: Int = value
    for (delta in changes) {
        val newVal: Int = result + delta
        // if out of range after adding delta, clamp to boundary
        result = when {
            newVal < low -> low
            newVal > high -> high
            !allowOdd && (newVal % 2 != 0) -> newVal + 1
            else -> newVal
        }
    }
    return result
}

fun createAdjustment(workoutId: Long,
                     dayIndex: Int,
                     adjustType: AdjustType
): AdjustResult {
    val oldRestChanges: ArrayList<Int> = ArrayList(WorkoutAdjustStore.loadRestChanges(workoutId))
    val oldTimeChanges: ArrayList<Int> = ArrayList(WorkoutAdjustStore.loadTimeChanges(workoutId))
    val original: WorkoutVo = WorkoutCache.getWorkout(dayIndex, workoutId)
    var rest: Int
    var time: Int
    if (oldRestChanges.isNotEmpty() && oldTimeChanges.isNotEmpty()) {
        rest = oldRestChanges.last()
        time = oldTimeChanges.last()
        // Continue from the last change, halving it when the direction flips
        if (adjustType == AdjustType.INCREASE) {
            if (rest <= 0) {
                rest = kotlin.math.ceil((kotlin.math.abs(rest) * 0.5f)).toInt()
            }
        } else {
            if (rest >= 0) {
                rest = -(kotlin.math.ceil((rest * 0.5f)).toInt())
            }
        }
        if (adjustType == AdjustType.INCREASE) {
            if (time <= 0) {
                time = kotlin.math.ceil((kotlin.math.abs(time) * 0.5f)).toInt()
            }
        } else {
            if (time >= 0) {
                time = -(kotlin.math.ceil((time * 0.5f)).toInt())
            }
        }
    } else if (adjustType == AdjustType.INCREASE) {
        rest = 5
        time = 4
    } else {
        rest = -5
        time = -4
    }

    Logger2.tag(j_2.b("", "")).log("${j_2.b("", "")}$rest${j_2.b("", "")}$time")
    val trans: List<ActionListVo> = buildAdjustedActions(original.dataList, listOf(rest), listOf(time))
    val adjusted: WorkoutVo = original.copy(trans)
    oldRestChanges.add(rest)
    oldTimeChanges.add(time)
    return AdjustResult(original, adjusted, oldRestChanges, oldTimeChanges)
}

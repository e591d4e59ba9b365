package androidx.lifecycle.data.vo

import app.locale.ExerciseVo
import java.io.Serializable

/**
 * One workout: its actions in order, the animation frames of each action and the exercise
 * each action id stands for.
 */
class WorkoutVo(
    val workoutId: Long,
    val dataList: List<ActionListVo>,
    val actionFramesMap: Map<Int, ActionFrames>,
    val exerciseVoMap: Map<Int, ExerciseVo>
) : Serializable {

    /** Ids of the actions, in the order of the list. */
    val actionIdList: List<Int>
        get() = dataList.map { it.actionId }

    /** The same workout with another list of actions. */
    fun copy(dataList: List<ActionListVo>): WorkoutVo =
        WorkoutVo(workoutId, dataList, actionFramesMap, exerciseVoMap)

    override fun toString(): String =
        "WorkoutVo(workoutId=$workoutId, actions=${dataList.size})"

    companion object {
        private const val serialVersionUID = 1L
    }
}

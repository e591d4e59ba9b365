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
    actionFramesMap: Map<Int, ActionFrames>?,
    exerciseVoMap: Map<Int, ExerciseVo>?
) : Serializable {

    /** Frames of each action id; a workout built without them has none. */
    val actionFramesMap: Map<Int, ActionFrames> = actionFramesMap ?: emptyMap()

    /** Exercise of each action id; a workout built without them has none. */
    val exerciseVoMap: Map<Int, ExerciseVo> = exerciseVoMap ?: emptyMap()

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

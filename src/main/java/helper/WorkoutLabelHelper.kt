package helper

import app.util2.CodeLabelHelper

/** Names of workouts for the analytics of the workout screen, and the workout that follows one. */
object WorkoutLabelHelper {
    /** The workout after [workoutId] in its series, or -1 when there is none. */
    @JvmStatic
    fun getLinkedWorkoutId(workoutId: Long): Long = CodeLabelHelper.getNextCode(workoutId)

    /** The label of day [index] of [workoutId]. */
    @JvmStatic
    fun getWorkoutKey(index: Int, workoutId: Long): String = CodeLabelHelper.getIndexedLabel(index, workoutId)

    /** The same as [getWorkoutKey]. */
    @JvmStatic
    fun get(index: Int, workoutId: Long): String = getWorkoutKey(index, workoutId)

    /** The label of [workoutId]. */
    @JvmStatic
    fun getWorkoutName(workoutId: Long): String = CodeLabelHelper.getCodeDescription(workoutId)
}

package adjust

import app.workout.adjust.AdjustResult
import app.workout.adjust.AdjustType
import app.workout.adjust.WorkoutAdjustStore

/**
 * Level adjustment of the first and the third plan after a workout (kept by [WorkoutAdjustStore]):
 * whether each plan may be adjusted, how far it has been, and applying one adjustment.
 */
object AdjustManager {
    /** The first plan may be made harder. */
    @JvmStatic
    fun isPlanOneEnabled(): Boolean = WorkoutAdjustStore.isLowEnabled()

    /** The third plan may be made easier. */
    @JvmStatic
    fun isPlanThreeEnabled(): Boolean = WorkoutAdjustStore.isHighEnabled()

    /** The sum of the time changes made to [workoutId] so far (above 0: made harder), as text. */
    @JvmStatic
    fun getAdjustLevel(workoutId: Long): String = WorkoutAdjustStore.loadTimeChanges(workoutId).sum().toString()

    /** The adjustment [type] would make to day [dayIndex] of [workoutId] (see createAdjustment). */
    @JvmStatic
    fun createAdjustment(workoutId: Long, dayIndex: Int, type: AdjustType): AdjustResult =
        app.workout.adjust.createAdjustment(workoutId, dayIndex, type)

    /** Applies [type] to day [dayIndex] of [workoutId]; true when the plan was changed. */
    @JvmStatic
    fun shouldAdjust(workoutId: Long, dayIndex: Int, type: AdjustType): Boolean =
        WorkoutAdjustStore.tryAdjust(workoutId, dayIndex, type)
}

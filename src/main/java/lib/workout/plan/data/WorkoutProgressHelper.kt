package lib.workout.plan.data

import com.zaldadex.workout.framework.data.WorkoutProgressSp

/** How far the user got in a day of a plan, kept in [WorkoutProgressSp]. */
object WorkoutProgressHelper {

    /** Keeps that [done] of the [total] actions of day [day] of plan [workoutId] are done. */
    @JvmStatic
    fun updateProgress(workoutId: Long, day: Int, done: Int, total: Int) {
        WorkoutProgressSp.saveDayProgress(day, done, total, workoutId)
    }
}

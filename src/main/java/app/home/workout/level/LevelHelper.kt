package app.home.workout.level

import helper.WorkoutLabelHelper

/**
 * The label of a workout day in the events of the workout pages: the workout's id with the
 * index of its day (see [WorkoutLabelHelper.getWorkoutKey]).
 */
object LevelHelper {
    /** This helper (the name some pages reach it by). */
    @JvmStatic
    val instance: LevelHelper
        get() = this

    @JvmStatic
    fun getLevelName(workoutId: Long, day: Int): String = WorkoutLabelHelper.getWorkoutKey(day, workoutId)

    @JvmStatic
    fun getWorkoutKey(workoutId: Long, day: Int): String = getLevelName(workoutId, day)

    /** The same as [getWorkoutKey] (the name the older exercise page logs it by). */
    @JvmStatic
    fun getLogName(workoutId: Long, day: Int): String = getWorkoutKey(workoutId, day)
}

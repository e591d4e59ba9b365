package com.zaldadex.workout.framework.feature.doaction

import androidx.lifecycle.data.vo.WorkoutVo
import exercise.BaseExerciseActivity

/**
 * The workout of a running workout screen after its actions changed ([workoutVo]); the workout
 * goes on at the action the screen is at (the progress is the share of the actions before it,
 * rounded up so that the same action is found again).
 */
class WorkoutDataProvider(
    private val workoutVo: WorkoutVo,
    private val activity: BaseExerciseActivity,
) : app.provider.WorkoutDataProvider {

    /** The same provider, with the activity first (the order the older exercise page passes). */
    constructor(activity: BaseExerciseActivity, workoutVo: WorkoutVo) : this(workoutVo, activity)

    override fun getProgress(): Int {
        val size = workoutVo.dataList.size
        if (size == 0) return 0
        val index = activity.exerciseData.currentIndex
        return (index * 100 + size - 1) / size
    }

    override fun getWorkoutVo(): WorkoutVo = workoutVo
}

/*
 * Serializable snapshot of the user's data for backup: workout history, steps, water records,
 * recent workouts, Long-keyed plans and progress, shared-preference data and video speed.
 */
package com.zaldadex.workout.framework.model

import androidx.annotation.Keep
import com.cylalor.workouthelper.vo.MyTrainingPlan
import com.zaldadex.workout.data.model.RecentWorkout
import com.zaldadex.workout.data.model.Workout
import androidx.room.data.model.WorkoutProgress
import com.zaldadex.pedometer.model.StepInfo
import com.zaldadex.workout.waterplan.data.WaterRecord
import java.io.Serializable

/**
 * Only appData and editedWorkoutPlan have defaults, so every other field must be passed.
 */
@Keep
data class BackupData(

    var workoutHistoryList: List<Workout>,
    var stepList: List<StepInfo>,
    var drinkList: List<WaterRecord>,
    var recentWorkoutList: List<RecentWorkout>,
    var myTrainingPlanMap: Map<Long, MyTrainingPlan>,
    var workoutProgressMap: Map<Long, WorkoutProgress>,
    var commonSpData: CommonSpData,
    var appData: String = "",
    var videoSpeedData: VideoSpeedData,
    var editedWorkoutPlan: String? = null
) :
    Serializable

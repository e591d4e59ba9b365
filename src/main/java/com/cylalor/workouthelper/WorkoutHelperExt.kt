package com.cylalor.workouthelper

import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import app.action.WorkoutCache
import app.tables.ActionListStore
import shared.helper.workout.WorkoutHelper

/** Saves the (edited) actions of a workout day, as the running exercise page does ([ActionListStore]). */
fun WorkoutHelper.saveActionList(workoutId: Long, day: Int, list: List<ActionListVo>) {
    ActionListStore.saveActions(day, list, workoutId)
}

/** The workout of that day, with its saved actions ([WorkoutCache]). */
fun WorkoutHelper.loadWorkoutVo(workoutId: Long, day: Int): WorkoutVo = WorkoutCache.getWorkout(day, workoutId)

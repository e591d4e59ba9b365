package com.zaldadex.workout.framework.utils

import androidx.room.data.model.Workout

import com.google.gson.reflect.TypeToken

class WorkoutTypeToken: TypeToken<Workout>()

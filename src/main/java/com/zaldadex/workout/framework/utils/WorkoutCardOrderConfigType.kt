/*
 * Gson type token that captures DelegateWorkoutCardOrderConfig so its generic type survives
 * deserialization.
 */
package com.zaldadex.workout.framework.utils

import com.zaldadex.workout.framework.data.DelegateWorkoutCardOrderConfig
import com.google.gson.reflect.TypeToken

class WorkoutCardOrderConfigType: TypeToken<DelegateWorkoutCardOrderConfig>()

/*
 * Gson type token that carries the Workout type for deserializing JSON.
 */
package com.zaldadex.workout.framework.utils

import com.zaldadex.workout.data.model.Workout

import com.google.gson.reflect.TypeToken

class WorkoutTypeToken: TypeToken<Workout>()

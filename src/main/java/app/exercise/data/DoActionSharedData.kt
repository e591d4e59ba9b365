package app.exercise.data

import app.provider.WorkoutDataProvider
import app.settings.CountdownSettings

/** Makes the running-workout state of a workout screen from what its provider gives. */
object DoActionSharedData {

    /** The running workout of [provider]'s workout; the provider must have one. */
    @JvmStatic
    fun create(provider: WorkoutDataProvider): CountdownSettings =
        CountdownSettings.create(provider) ?: throw IllegalStateException("the workout cannot be loaded")
}

package app.provider

import androidx.lifecycle.data.vo.WorkoutVo

/**
 * What a workout screen gives to [app.settings.CountdownSettings.create]: the workout to run
 * (null when it cannot be loaded) and how far the user already got in it, as a percentage of its
 * actions (0..100).
 */
interface WorkoutDataProvider {
    fun getProgress(): Int

    fun getWorkoutVo(): WorkoutVo?
}

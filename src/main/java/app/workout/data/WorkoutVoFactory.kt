package app.workout.data

import androidx.lifecycle.data.vo.WorkoutVo

/** Builds the empty workout that stands in while no workout has been loaded. */
object WorkoutVoFactory {
    @JvmStatic
    fun create(): WorkoutVo = WorkoutVo(0L, ArrayList(), HashMap(), HashMap())
}

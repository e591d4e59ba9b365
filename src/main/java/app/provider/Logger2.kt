package app.provider

import androidx.lifecycle.data.vo.WorkoutVo

/**
 * Source of the workout that a [app.settings.CountdownSettings] runs: the workout itself and how
 * far the user already got in it, as a percentage of its actions (0..100).
 */
abstract class Logger2 {
    abstract fun workoutVo(): WorkoutVo

    abstract fun progress(): Int
}

package factories

import android.app.Activity
import app.workout.WorkoutData

/** Supplies the workout data of a screen, chosen by [kind]. */
class WorkoutDataFactory(private val target: Any?, private val kind: Int) : () -> WorkoutData {
    override fun invoke(): WorkoutData = when (kind) {
        // The instruction screen: the workout and day it was opened with
        6 -> {
            val intent = (target as Activity).intent
            WorkoutData().apply {
                workoutId = intent.getLongExtra("workout_id", -1)
                day = intent.getIntExtra("workout_day", -1)
            }
        }
        else -> throw IllegalArgumentException("kind $kind")
    }
}

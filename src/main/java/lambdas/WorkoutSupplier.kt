package lambdas

import app.database.WorkoutRepository
import com.zaldadex.workout.data.model.Workout

/**
 * The workout a screen shows; [mode] 4 (the adjust preview, opened right after a workout): the
 * workout finished last, or null when none is stored.
 */
class WorkoutSupplier(private val target: Any?, private val mode: Int) : () -> Workout? {

    override fun invoke(): Workout? = when (mode) {
        4 -> WorkoutRepository.getLatestWorkout()
        else -> null
    }
}

package config

import app.database.WorkoutRepository

/** Facts about the user's training so far. */
object TrainingConfig {
    /** True while no workout has been recorded yet. */
    @JvmStatic
    fun isFirstTraining(): Boolean = try {
        WorkoutRepository.countWorkouts() == 0L
    } catch (e: Exception) {
        false
    }
}

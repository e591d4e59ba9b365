package app.base

import app.settings.CountdownSettings
import exercise.BaseExerciseActivity

/**
 * The screen that runs a workout ([BaseExerciseActivity]) under the names the workout activities
 * built on it use: [createCountdownSettings] makes the running workout, [finishWorkout] ends the
 * screen once the workout is done, [canFinish] tells whether the user may leave it.
 */
abstract class ThemedActivity : BaseExerciseActivity() {

    /** The running workout, or null when it cannot be loaded (the screen then closes). */
    abstract fun createCountdownSettings(): CountdownSettings?

    override fun createExerciseData(): CountdownSettings? = createCountdownSettings()

    /** Ends the screen once the workout is done. */
    open fun finishWorkout() {
        finishExercise()
    }

    /** Whether the user may leave the workout without confirming. */
    open fun canFinish(): Boolean = false
}

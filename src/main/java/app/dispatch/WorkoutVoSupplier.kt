/*
 * Kind 0 forwards to Je_2.a. Any other kind returns the shared CurrentWorkout.workout, creating it
 * with WorkoutVoFactory only while it is null, so later calls get the same object.
 */
package app.dispatch

import app.support.CurrentWorkout
import app.workout.data.WorkoutVoFactory
import com.inmobi.media.Je_2

/** Supplies one of several values, chosen by [kind]. */
class WorkoutVoSupplier(val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> Je_2.a()
        else -> {
            if (CurrentWorkout.workout == null) {
                CurrentWorkout.workout = WorkoutVoFactory.create()
            }
            CurrentWorkout.workout!!
        }
    }
}

/*
 * Supplies one object per type. Type 0 creates the shared current WorkoutVo on first use and then
 * returns it, type 1 builds an SDK service from the process lifecycle and a located dependency,
 * and any other type gives a new Compose state holding true.
 */
package app.debug.actions

import action.CurrentWorkoutHolder
import androidx.lifecycle.data.vo.WorkoutVo
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import app.workout.data.WorkoutVoFactory

class SingletonProvider(val type: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                if (CurrentWorkoutHolder.workout == null) {
                    CurrentWorkoutHolder.workout = WorkoutVoFactory.create()
                }
                val workout: WorkoutVo = CurrentWorkoutHolder.workout!!
                workout
            }
            1 -> {
                com.moloco.sdk.internal.services.v_2(
                    androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle,
                    com.moloco.sdk.service_locator.b_2.b.value as com.moloco.sdk.internal.services.l_2
                )
            }
            else -> {
                // With structural equality, writing true again compares equal and does not count
                // as a change.
                mutableStateOf(true, structuralEqualityPolicy())
            }
        }
    }
}

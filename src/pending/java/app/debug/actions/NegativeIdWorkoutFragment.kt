/*
 * Variant of the download screen for the recommended program workout from Repository. Its
 * workoutId is set to -1.
 */
package app.debug.actions

import androidx.lifecycle.data.vo.WorkoutVo
import app.params.decodeString
import app.workout.data.Repository

class NegativeIdWorkoutFragment : ActionDownloadFragment() {

    companion object{
        const val WORKOUT_ID_NEGATIVE_1 = -1L
    }

    private val workoutVo: WorkoutVo by lazy {
        Repository.getRecommendedProgramWorkout().apply {
            this.workoutId = WORKOUT_ID_NEGATIVE_1
        }
    }

    /**
     * Kept equal to the workout's id, because onStop uses it as the registry key.
     */
    override fun getWorkoutId() : Long{
        return WORKOUT_ID_NEGATIVE_1
    }

    override fun getWorkout() : WorkoutVo{
        return workoutVo
    }

    override fun getSubtitle() : String{
        return decodeString("", "")
    }

}

/*
 * Variant of the download screen for the workout found by WorkoutFactory.MYSELF_WORKOUT_ID. Its
 * workoutId is replaced by -2.
 */
package app.debug.actions

import androidx.lifecycle.data.vo.WorkoutVo
import app.params.decodeString
import app.workout.data.DataBaseManager
import app.workout.data.WorkoutFactory

class AltNegativeIdWorkoutFragment : ActionDownloadFragment() {

    companion object{
        const val WORKOUT_ID_NEGATIVE_2 = -2L
    }

    private val workoutVo: WorkoutVo by lazy {
        DataBaseManager.findWorkoutById(WorkoutFactory.MYSELF_WORKOUT_ID).apply {
            this.workoutId = WORKOUT_ID_NEGATIVE_2
        }
    }

    /**
     * Must match the id set on the workout above, since onStop removes the registry entry under
     * this value.
     */
    override fun getWorkoutId() : Long{
        return WORKOUT_ID_NEGATIVE_2
    }

    override fun getWorkout() : WorkoutVo{
        return workoutVo
    }

    override fun getSubtitle() : String{
        return decodeString("", "")
    }
}

package action

import androidx.lifecycle.data.vo.WorkoutVo

/** Holds the workout the debug screens work on; it is made on first use and kept for the process. */
object CurrentWorkoutHolder {
    @JvmStatic
    var workout: WorkoutVo? = null
}

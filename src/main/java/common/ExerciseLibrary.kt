package common

import androidx.lifecycle.data.vo.WorkoutVo

/** Every exercise of the app (as one workout), loaded once by the screen that first needs it. */
object ExerciseLibrary {
    @JvmStatic
    var cached: WorkoutVo? = null
}

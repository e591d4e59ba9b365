package lib.workout.process.record

import android.content.Context
import com.zaldadex.workout.framework.data.WorkoutSp

/** Notes that a workout has just been finished. */
object WorkoutRecorder {

    /** Keeps the time the last workout ended ([WorkoutSp.lastWorkOutInDayTime]). */
    @JvmStatic
    fun onWorkoutFinished(context: Context) {
        WorkoutSp.lastWorkOutInDayTime = System.currentTimeMillis()
    }
}

package workout

import app.action.DayListCache
import config.AppConfig
import util.ExerciseTimeUtil

/** How long a day of a plan takes. */
object WorkoutTimeUtil {

    /** Seconds the actions of [day] (0-based) of plan [workoutId] take; 0 for a rest day or an unknown plan. */
    @JvmStatic
    fun getWorkoutTime(day: Int, workoutId: Long): Double {
        val actions = DayListCache.getDayList(day, workoutId) ?: return 0.0
        return ExerciseTimeUtil.getTotalTime(AppConfig.app, actions).toDouble()
    }
}

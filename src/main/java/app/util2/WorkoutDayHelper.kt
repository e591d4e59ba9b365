/*
 * Chooses which day of a workout plan to resume, and launches a workout. getNextDayIndex combines
 * the cached day list with the stored progress for each day. startNextWorkout picks a workout id
 * from WorkoutSp settings and starts the exercise screen at position 0.
 */
package app.util2

import android.app.Activity
import android.content.Context
import androidx.lifecycle.data.vo.DayVo
import app.action.DayListCache
import app.params.decodeString
import app.router.RouterHolder as ExerciseRouter
import com.zaldadex.workout.framework.data.WorkoutProgressSp
import com.zaldadex.workout.framework.data.WorkoutSp

object WorkoutDayHelper {

    fun getNextDayIndex(context: Context, workoutId: Long): Int {
        var dayVos: ArrayList<DayVo>? = null
        try {
            dayVos = DayListCache.loadDayVos(context, workoutId, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        
        var pcDayIndex = 0
        if (dayVos != null) {
            for (i in 0 until dayVos.size) {
                // Keeps the last day with any progress. Percents 100, 40, 0 give 1, and 100, 100,
                // 0 give 1 before the completion check moves it to 2.
                if (WorkoutProgressSp.getDayPercent(i, workoutId) > 0) {
                    pcDayIndex = i
                }
            }
            if (WorkoutProgressSp.getDayPercent(pcDayIndex, workoutId) == 100) {
                pcDayIndex += 1
            }
            // This second load sits outside the try, so its exceptions reach the caller. An empty
            // list, or a day with no actions, advances the index once more.
            val todayVoList: List<DayVo?> = DayListCache.loadDayVos(context, workoutId, true)
            val list = todayVoList
            // Skip a day that has no actions
            pcDayIndex = if (list.isEmpty() ||
                (pcDayIndex < list.size &&
                        (list[pcDayIndex]?.dayList?.size ?: 0) <= 0)
            ) pcDayIndex + 1 else pcDayIndex
            
            // Clamps to the last day; an empty list yields -1.
            if (pcDayIndex >= dayVos.size) {
                pcDayIndex = dayVos.size - 1
            }
        }
        return pcDayIndex
    }

    fun startNextWorkout(activity: Activity) {
        val workoutId = when (WorkoutSp.countdownSeconds) {
            1 -> 100002L
            2 -> 100003L
            else -> 100001L
        }
        // Volume is set from countdownSeconds only until the tutorial has been shown.
        if (!WorkoutSp.tutorialShown) {
            val volumeValue = when (WorkoutSp.countdownSeconds) {
                1 -> 1.0f
                2 -> 1.2f
                else -> 0.6f
            }
            WorkoutSp.volume = volumeValue
        }
        val intent = ExerciseRouter.getInstance()
            .getExerciseIntent(activity, workoutId, 0)
        intent.putExtra(decodeString("", ""), decodeString("", ""))
        activity.startActivity(intent)
    }
}

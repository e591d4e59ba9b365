package util

import android.content.Context
import androidx.lifecycle.data.vo.ActionListVo
import app.util2.CodeLabelHelper

/** How long a list of actions takes. */
object ExerciseTimeUtil {

    /**
     * Seconds for [actions]: a timed action ("s") its time, a counted one its count times the
     * time per repetition of that action (rests not counted, as WorkoutCalories.calculateTotalDuration).
     */
    @JvmStatic
    fun getTotalTime(context: Context, actions: List<ActionListVo>?): Int {
        if (actions.isNullOrEmpty()) {
            return 0
        }
        var millis = 0L
        actions.forEach { action ->
            millis += if (action.unit == "s") {
                action.time * 1000L
            } else {
                action.time.toLong() * CodeLabelHelper.getTierValue(action.actionId)
            }
        }
        return (millis / 1000L).toInt()
    }
}

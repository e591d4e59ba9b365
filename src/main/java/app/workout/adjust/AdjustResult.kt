package app.workout.adjust

import androidx.lifecycle.data.vo.WorkoutVo
import java.util.ArrayList

/**
 * Result of an adjustment operation for a single workout.
 *
 * @property [original] Original workout data before adjustment
 * @property [adjusted] Adjusted workout data with modified time/rest values
 * @property [timeChanges] Updated history of the deltas applied to matching-unit times and, negated, to rest
 * @property [restChanges] Updated history of the deltas applied to the other actions' times
 */
data class AdjustResult(
    val original: WorkoutVo,
    val adjusted: WorkoutVo,
    val timeChanges: ArrayList<Int>,
    val restChanges: ArrayList<Int>
) {
    /** [timeChanges] under the name the saving code uses. */
    val adjustTimeList: ArrayList<Int> get() = timeChanges

    /** [restChanges] under the name the saving code uses. */
    val adjustCountList: ArrayList<Int> get() = restChanges
}

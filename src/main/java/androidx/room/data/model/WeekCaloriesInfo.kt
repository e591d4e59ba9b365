/*
 * Serializable holder for a month start time, yearMonth label, summary WorkoutsInfo, workouts and
 * per-day entries.
 */
package androidx.room.data.model

import com.zaldadex.workout.data.model.Workout
import java.io.Serializable
import java.util.ArrayList

data class WeekCaloriesInfo @JvmOverloads constructor(
    var monthStartTime: Long,
    var yearMonth: String,
    var workoutsInfo: WorkoutsInfo,
    var workouts: List<Workout> = ArrayList(),
    var daysWorkoutsInfo: List<WorkoutsInfo> = ArrayList(),
    var dayStepsInfo: List<Float> = listOf(0f, 0f, 0f, 0f, 0f, 0f, 0f)
) : Serializable

/*
 * Serializable holder for a month start time, yearMonth label, summary WorkoutsInfo and two lists,
 * with no step values.
 */
package androidx.room.data.model

import com.zaldadex.workout.data.model.Workout
import java.io.Serializable
import java.util.ArrayList

data class WeekWorkoutsInfo @JvmOverloads constructor(
    var monthStartTime: Long,
    var yearMonth: String,
    var workoutsInfo: WorkoutsInfo,
    var workouts: List<Workout> = ArrayList(),
    var daysWorkoutsInfo: List<WorkoutsInfo> = ArrayList()
) : Serializable

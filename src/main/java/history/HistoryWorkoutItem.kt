package history

import com.zaldadex.workout.data.model.Workout

/** A finished workout; the week's last one is type 3, the others type 0. */
class HistoryWorkoutItem(val workout: Workout, val isLastOfWeek: Boolean) :
    HistoryItem(if (isLastOfWeek) 3 else 0)

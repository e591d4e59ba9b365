package ralrerio.dumbbellapp.homeworkout.ui.adapter

import androidx.lifecycle.data.vo.WorkoutVo
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutEditActivity

// The edit screen's properties under the getter names the list's click handlers call
fun MyWorkoutEditActivity.getWorkoutId(): Long = workoutId

fun MyWorkoutEditActivity.getWorkoutVo(): WorkoutVo = workoutVo

package listeners

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.action.WorkoutCache
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity

/**
 * Result of the workout editor opened from the instruction screen: when the user saved, the
 * edited day is loaded again and shown, and its videos are checked.
 */
class EditResultCallback(private val activity: MyWorkoutInstructionActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != android.app.Activity.RESULT_OK) {
            return
        }
        WorkoutCache.removeWorkout(activity.dayIndex, activity.workoutId)
        activity.workoutVo = WorkoutCache.getWorkout(activity.dayIndex, activity.workoutId)
        val adapter = activity.videoAdapter()
        adapter.workout = activity.workout()
        adapter.setNewData(adapter.workout.dataList)
        activity.updateHeaderStats()
        activity.checkVideoDownload()
    }
}

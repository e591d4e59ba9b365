package instruction

import com.zaldadex.workout.framework.data.WorkoutSp
import dialogs.SelectionDialog
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity

/** Stores the level picked in the [SelectionDialog] of the instruction screen and redraws its list and header. */
class DialogResultHandler(private val activity: MyWorkoutInstructionActivity) : SelectionDialog.ResultListener {
    override fun onSelected(value: Int) {
        if (WorkoutSp.levelOffset == value) return
        WorkoutSp.levelOffset = value
        if (activity.isFinishing || activity.isDestroyed) return
        activity.updateHeaderStats()
        activity.videoAdapter().notifyDataSetChanged()
    }
}

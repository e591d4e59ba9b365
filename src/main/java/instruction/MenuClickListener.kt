package instruction

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.zaldadex.workout.framework.data.WorkoutProgressSp
import com.zaldadex.workout.framework.data.WorkoutSp
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity

/**
 * Toolbar menu of the workout instruction screen. The workout item (badged until first opened,
 * [warmUpSeen]) and the edit item open the screen's workout popup (edit, details, instruction);
 * reset starts the day over.
 */
class MenuClickListener(
    private val activity: MyWorkoutInstructionActivity,
    private var warmUpSeen: Boolean,
) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.my_workout_instruction_activity_id, R.id.action_edit_workout -> {
                if (!warmUpSeen) {
                    warmUpSeen = true
                    WorkoutSp.warmUpMenuSeen = true
                    activity.getToolbar()?.menu?.findItem(R.id.my_workout_instruction_activity_id)?.setIcon(2131231498)
                }
                if (activity.exercisePopup == null) {
                    activity.createExercisePopup()
                }
                activity.exercisePopup?.show()
                return true
            }
            R.id.action_reset_progress -> {
                WorkoutProgressSp.saveDayProgress(activity.dayIndex, 0, activity.workout().dataList.size, activity.workoutId)
                activity.progress = 0
                activity.updateState(0, 0)
                return true
            }
        }
        return false
    }
}

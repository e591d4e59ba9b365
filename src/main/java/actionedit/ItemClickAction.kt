package actionedit

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.exercise.ui.ExerciseInfoFragment
import codec.StringCodec
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity.ActivityHolder

/** A click on a candidate row of the replace screen: opens the candidate's details page. */
class ItemClickAction(
    val holder: ActivityHolder?,
    val item: WorkoutActionItem,
    val viewHolder: RecyclerView.ViewHolder,
) : (View) -> Unit {

    override fun invoke(view: View) {
        val activity = holder?.activity ?: return
        if (activity.isFinishing) return
        val workout = activity.viewModel.getWorkout
        val index = workout.dataList.indexOfFirst { it.actionId == item.action.actionId }
        val fragment = if (index >= 0) {
            ExerciseInfoFragment.newInstance(workout, 0, index, 0)
        } else {
            val exercise = workout.exerciseVoMap[item.action.actionId] ?: return
            ExerciseInfoFragment.newInstance(exercise)
        }
        // The page closed: back goes to the screen again
        fragment.listener = object : ExerciseInfoFragment.ActionListener {
            override fun onDismiss() {
                activity.dialogShowing = false
            }
        }
        fragment.show(activity.supportFragmentManager, TAG)
        activity.viewModel.onDialogShown()
    }

    companion object {
        // The tag the replace screen looks the page up by on back (the same hidden-string call)
        val TAG: String = StringCodec.decode("", "")
    }
}

package actionedit

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity.ActivityHolder

/** A click on a candidate's tick: selects it (or clears it when it was selected) and redraws the ticks. */
class CheckClickAction(
    val holder: ActivityHolder?,
    val item: WorkoutActionItem,
    val viewHolder: RecyclerView.ViewHolder,
) : (View) -> Unit {

    override fun invoke(view: View) {
        val activity = holder?.activity ?: return
        activity.viewModel.handleEvent(ReplaceEvent.Select(item.action))
        activity.adapter.notifyDataSetChanged()
    }
}

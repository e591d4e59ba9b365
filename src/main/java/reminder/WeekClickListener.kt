package reminder

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.zaldadex.workout.framework.adapter.ReminderAdapter

/** Turns the clicked week day of a reminder on or off and redraws it. */
class WeekClickListener(
    private val adapter: ReminderAdapter.WeekAdapter,
    private val helper: BaseViewHolder,
    private val checked: Boolean
) : View.OnClickListener {
    override fun onClick(view: View) {
        val position = helper.adapterPosition
        if (position < 0 || position >= adapter.data.size) {
            return
        }
        // The list is the reminder's own repeat list, so the reminder changes with it
        adapter.data[position] = !checked
        adapter.notifyItemChanged(position)
    }
}

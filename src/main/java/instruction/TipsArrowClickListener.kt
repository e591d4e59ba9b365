package instruction

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity

/**
 * The arrow of the workout tips: folds the tip text ([content]) and its expander icon away or
 * shows them again, turning the arrow to match.
 */
class TipsArrowClickListener(
    private val activity: MyWorkoutInstructionActivity,
    private val content: TextView,
    private val expander: ImageView,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val expand = content.visibility != View.VISIBLE
        activity.tipsExpanded = expand
        content.visibility = if (expand) View.VISIBLE else View.GONE
        expander.visibility = if (expand) View.VISIBLE else View.GONE
        activity.tipsArrow.rotation = if (expand) 0f else 180f
    }
}

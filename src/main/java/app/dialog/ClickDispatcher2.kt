/*
 * Routes a click to one of four actions picked by the type code, casting the held target to the
 * class that action needs. Type 0 hides a ProfilePickerSheet's first page and shows its second
 * with slide animations. Type 1 logs a message, then shows the fragment and hides the warmup tip
 * on MyWorkoutInstructionActivity. Type 2 calls exitWithAnimation on SetFirstReminderActivity, and
 * any other value moves a PagerTabsFragment to page 0.
 */
package app.dialog

import ralrerio.dumbbellapp.homeworkout.R
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import app.params.decodeString
import app.util2.EventLogger
import app.workout.ui2.PagerTabsFragment
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.SetFirstReminderActivity

/**
 * The target has to match the type code, because a mismatched pair only fails on click, with a
 * ClassCastException from the cast.
 */
class ClickDispatcher2(
    val target: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (this.type) {
            0 -> {
                // Swap the first page out for the second one
                val sheet = target as ProfilePickerSheet
                // 8 is View.GONE and 0 below is View.VISIBLE, so the pages trade places while each
                // one runs its own slide animation.
                sheet.findViewById<LinearLayout>(R.id.layout_first_page).visibility = 8
                sheet.findViewById<LinearLayout>(R.id.layout_first_page)
                    .startAnimation(AnimationUtils.loadAnimation(sheet.context, R.anim.slide_out_down))
                sheet.findViewById<LinearLayout>(R.id.layout_second_page).visibility = 0
                sheet.findViewById<LinearLayout>(R.id.layout_second_page)
                    .startAnimation(AnimationUtils.loadAnimation(sheet.context, R.anim.slide_in_up))
            }
            1 -> {
                EventLogger.showJoinedMessage(decodeString("", ""), *arrayOfNulls<Any>(0))
                (target as MyWorkoutInstructionActivity).showFragment()
                (target as MyWorkoutInstructionActivity).hideWarmupTip()
            }
            2 -> (target as SetFirstReminderActivity).exitWithAnimation()
            else -> (target as PagerTabsFragment).setCurrentPage(0)
        }
    }
}

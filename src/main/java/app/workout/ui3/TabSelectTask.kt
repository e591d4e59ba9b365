/*
 * Restyles a StepGoalDialog's tabs for one position and moves its pager to that page. Any
 * Exception is printed rather than thrown out of run().
 */
package app.workout.ui3

import app.util2.TabStyler
import ralrerio.dumbbellapp.homeworkout.view.StepGoalDialog

internal class TabSelectTask(val dialog: StepGoalDialog, val position: Int) : Runnable {
    override fun run() {
        try {
            TabStyler.applyTabStyles(
                dialog.context, dialog.tabLayout,
                position
            )
            dialog.viewPager.currentItem = position
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Resets a StepGoalDialog's pending goal each time its pager selects a page, so that the value
 * stays valid for the new tab. Page 0 turns on step-goal mode and checks the goal against
 * presetGoals. Any other page checks it against the strings in goal_duration_string_array. A saved
 * goal missing from the list in use is replaced by defaultGoal or fallbackGoal respectively.
 */
package app.workout.ui3

import androidx.viewpager.widget.ViewPager
import app.util.ArrayUtils
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.view.StepGoalDialog

internal class PageChangeListener(val dialog: StepGoalDialog) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        /* ignored */
    }

    override fun onPageSelected(position: Int) {
        dialog.stepGoalEnabled = position == 0
        // 切换 tab 后，重置 pending 为存储的原始值
        this.dialog.pendingGoal = dialog.savedGoal
        // 切换 tab 后校验当前值是否在新 tab 的有效选项中，不在则设为默认值
        val currentGoal = dialog.savedGoal
        // A saved goal of 0 skips both checks, so pendingGoal stays 0.
        if (currentGoal != 0) {
            if (dialog.stepGoalEnabled) {
                if (!ArrayUtils.contains(
                        currentGoal,
                        dialog.presetGoals
                    )
                ) {
                    dialog.pendingGoal = dialog.defaultGoal
                }
            } else {
                val kcalArray = dialog.context.getResources()
                    .getStringArray(R.array.goal_duration_string_array)
                var idx = -1
                // The match compares exact strings: a saved goal of 30 matches an entry "30" but
                // not an entry with any extra text.
                for (i in kcalArray.indices) {
                    if (kcalArray[i] == dialog.savedGoal.toString()) {
                        idx = i
                        break
                    }
                }
                if (idx == -1) {
                    dialog.pendingGoal = dialog.fallbackGoal
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        /* ignored */
    }
}

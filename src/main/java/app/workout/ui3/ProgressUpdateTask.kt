/*
 * Runnable whose mode selects its job. Mode 0 treats the target as a DailyStepView: it shows the
 * current step count and sets the progress bar to that count as a percentage of value. Any other
 * mode treats the target as a WaterPlanTitleFragment and, once it is ready, fits its toolbar using
 * value.
 */
package app.workout.ui3

import app.welmefen.WaterPlanTitleFragment
import ralrerio.dumbbellapp.homeworkout.view.DailyStepView
import app.steps.StepUtils
import waterplan.ToolbarUtils

class ProgressUpdateTask(
    val value: Int,
    val mode: Int,
    val target: Any
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val view = target as DailyStepView
                val currentSteps = StepUtils.steps

                try {
                    view.stepsText.text = "$currentSteps "
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }

                // A zero goal would make the division below divide by zero, so only the count is
                // shown.
                if (value == 0) return

                try {
                    // Integer percentage: 4500 steps against a goal of 6000 gives 450000 / 6000 =
                    // 75.
                    view.progressBar.progress = (currentSteps * 100) / value
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                val fragment = target as WaterPlanTitleFragment
                if (fragment.isReady()) {
                    val toolbar = fragment.toolbar
                    if (toolbar != null) {
                        ToolbarUtils.fitStatusBar(value, toolbar)
                    }
                }
            }
        }
    }
}

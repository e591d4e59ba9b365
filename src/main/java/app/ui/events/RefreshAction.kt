package app.ui.events

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ralrerio.dumbbellapp.homeworkout.ui.activity.DrinkWaterActivity
import water.WaterTracker

/**
 * Work a screen posts once a change is shown, chosen by [mode]:
 * 1: the drink-water screen, after the drink animation and the new summary: the cup just drunk is
 *    counted, and the level indicator of the animation view moves to the new count (the same share
 *    of the view as the screen's setupAnimView gives it).
 */
class RefreshAction(private val target: Any, private val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            1 -> {
                val activity = target as DrinkWaterActivity
                if (activity.isFinishing) return
                activity.drunkCount += 1
                val animView = activity.binding.content.waterAnimView
                val indicator: View = animView.indicatorView
                val params = indicator.layoutParams as? ConstraintLayout.LayoutParams ?: return
                val goal = maxOf(1, WaterTracker.getInstance(activity).settings.dailyGoal)
                val total = (goal + 1).toFloat()
                params.matchConstraintPercentHeight = if (activity.drunkCount >= goal) {
                    (total - 1.5f) / total
                } else {
                    activity.drunkCount / total
                }
                indicator.layoutParams = params
            }
            else -> throw IllegalArgumentException("unknown mode $mode")
        }
    }
}

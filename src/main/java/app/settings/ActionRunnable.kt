package app.settings

import android.view.View
import com.zaldadex.workout.framework.feature.me.NewFeedbackActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.DrinkWaterActivity

/**
 * Work a screen posts to run once its views are laid out, chosen by [mode]:
 * 0: the feedback screen: scrolls the form down to its anchor, as it stands while the keyboard is
 *    hidden.
 * 1: the drink-water screen: its empty frame (frame_layout_4, which the screen fills with nothing
 *    else) is taken for the screen's ad slot; no ad is served in this build, so it is hidden once
 *    laid out.
 */
class ActionRunnable(private val target: Any, private val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val screen = target as NewFeedbackActivity
                screen.binding.scrollView.scrollTo(0, screen.binding.scrollAnchor.measuredHeight)
            }
            1 -> {
                val screen = target as DrinkWaterActivity
                screen.binding.content.frameLayout.visibility = View.GONE
            }
            else -> throw IllegalArgumentException("unknown mode $mode")
        }
    }
}

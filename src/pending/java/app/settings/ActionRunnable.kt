package app.settings

import com.zaldadex.workout.framework.feature.me.NewFeedbackActivity

/**
 * Work a screen posts to run once its views are laid out, chosen by [mode]:
 * 0: the feedback screen: scrolls the form down to its anchor, as it stands while the keyboard is
 *    hidden.
 */
class ActionRunnable(private val target: Any, private val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val screen = target as NewFeedbackActivity
                screen.binding.scrollView.scrollTo(0, screen.binding.scrollAnchor.measuredHeight)
            }
            else -> throw IllegalArgumentException("unknown mode $mode")
        }
    }
}

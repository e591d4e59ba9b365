/*
 * Runs one of several deferred actions chosen by kind, casting target to the type that action
 * expects. Kind 2 slides a fragment's content into place from off screen over 600 ms. Kind 3
 * reports the end of a drink animation to an optional listener, and the last kind moves a slider
 * controller to state 2.
 */
package app.dispatch

import com.inmobi.media.la_2
import ralrerio.dumbbellapp.homeworkout.view.DrinkWaterAnimView
import app.exercise.ui.ExercisePlayFragment2
import slider.SliderController
import app.dispatch.PendingTask
import v7.DimenUtil
class MultiRunnable2(val target: Any, val kind: Int) : java.lang.Runnable {
    override fun run() {
        when (kind) {
            0 -> la_2.a(target as la_2)
            1 -> (target as PendingTask).run()
            2 -> {
                val b = target as ExercisePlayFragment2
                // The animation is skipped when the fragment is detached or has no activity, since
                // the screen size is read from the activity.
                if (b.isAdded) {
                    val activity = b.activity
                    if (activity != null) {
                        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE: the content starts
                        // one screen width to the right and slides back to translation 0.
                        // Otherwise the content and progress bar start one screen height below and
                        // slide up together.
                        if (b.resources.configuration.orientation == 2) {
                            val c = DimenUtil.getScreenWidth(activity)
                            val contentView = b.contentView
                            contentView.setX(c.toFloat())
                            // The view is made visible only after it has been moved off screen, so
                            // it does not appear at its final position before the slide.
                            contentView.setVisibility(0)
                            contentView.animate().translationX(0.0f).setDuration(600L).start()
                        } else {
                            val b2 = DimenUtil.getScreenHeight(activity)
                            val contentView2 = b.contentView
                            contentView2.setY(b2.toFloat())
                            contentView2.setVisibility(0)
                            contentView2.animate().translationY(0.0f).setDuration(600L).start()
                            val progressBar = b.progressBar
                            progressBar.setY(b2.toFloat())
                            progressBar.setVisibility(0)
                            progressBar.animate().translationY(0.0f).setDuration(600L).start()
                        }
                    }
                }
            }
            3 -> {
                val listener = (target as DrinkWaterAnimView).listener
                if (listener != null) {
                    listener.onDrinkAnimationEnd()
                }
            }
            else -> (target as SliderController).updateState(2)
        }
    }
}

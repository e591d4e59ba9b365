package app.dispatch

import android.view.View
import app.exercise.ui.ExercisePlayFragment

/** Fades out the hint over the countdown of the "get ready" page ([kind] 1), then shows the seconds. */
class HideAnimTask(private val target: Any, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        val fragment = target as ExercisePlayFragment
        if (!fragment.isAdded) return
        view.animate().alpha(0f).setDuration(300L).withEndAction {
            view.visibility = View.GONE
            view.alpha = 1f
            if (fragment.isAdded) {
                fragment.timerView.visibility = View.VISIBLE
            }
        }.start()
    }
}

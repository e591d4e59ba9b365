package app.exercise.callbacks

import android.view.View
import app.exercise.ui.MyDoActionFragment

/** A tap on the dimming layer of the exercise page ([kind] 2): the layer goes and the action goes on. */
class OverlayClickFunction(private val target: Any, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        val fragment = target as MyDoActionFragment
        if (!fragment.isAdded) return
        fragment.isOverlayShown = false
        fragment.binding.pauseOverlay.visibility = View.GONE
        fragment.resumeAction()
    }
}

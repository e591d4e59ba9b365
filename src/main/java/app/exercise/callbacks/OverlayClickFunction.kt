package app.exercise.callbacks

import android.view.View
import app.exercise.ui.MyDoActionFragment

/**
 * A tap on the dimming layer of the exercise page ([kind] 2): while the layer is shown it goes and
 * the page shows its running state (the video plays on). This is the work of
 * app.debug.actions.DebugClickHandler mode 2 (the same layer of the same page), written here for
 * any view type of the layer.
 */
class OverlayClickFunction(private val target: Any, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        val fragment = target as MyDoActionFragment
        if (fragment.isOverlayShown) {
            fragment.isOverlayShown = false
            fragment.binding.pauseOverlay.visibility = View.GONE
            fragment.showStartState()
        }
    }
}

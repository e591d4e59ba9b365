package app.dispatch

import android.view.View
import app.exercise.ui.MyDoActionFragment

/** The close button of the exercise page ([kind] 3): asks whether to leave the workout. */
class CloseClickLambda(private val target: Any, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        (target as MyDoActionFragment).openExitActivity()
    }
}

package app.dispatch

import android.view.View
import app.exercise.ui.MyDoActionFragment

/** The skip button of the exercise page ([kind] 2): the action counts as done and what follows comes. */
class SkipClickLambda(private val target: Any, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        val fragment = target as MyDoActionFragment
        if (fragment.isAdded) {
            fragment.skipToNext()
        }
    }
}

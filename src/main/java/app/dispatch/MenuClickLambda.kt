package app.dispatch

import android.view.View
import app.exercise.ui.MyDoActionFragment
import exercise.BaseExerciseActivity

/** The menu button of the exercise page ([kind] 2): shows the details of the current exercise. */
class MenuClickLambda(private val target: Any, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        val fragment = target as MyDoActionFragment
        if (fragment.isAdded) {
            (fragment.activity as? BaseExerciseActivity)?.showInfoPage()
        }
    }
}

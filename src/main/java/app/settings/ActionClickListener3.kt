package app.settings

import android.view.View
import app.exercise.ui.MyDoActionFragment
import exercise.BaseExerciseActivity

/** The hint area of a counted action on the exercise page ([kind] 2): shows how the exercise is done. */
class ActionClickListener3(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = target as MyDoActionFragment
        if (!fragment.isAdded) return
        (fragment.activity as? BaseExerciseActivity)?.showInfoPage()
    }
}

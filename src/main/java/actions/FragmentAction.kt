package actions

import app.exercise.ui.ExerciseFragment

/** After a rotation of the rest page ([kind] 3): lays the page out again for the new orientation. */
class FragmentAction(private val fragment: ExerciseFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (!fragment.isAdded) return
        fragment.view?.requestLayout()
    }
}

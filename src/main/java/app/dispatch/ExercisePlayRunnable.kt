package app.dispatch

import app.exercise.ui.ExercisePlayFragment

/**
 * After a rotation of the "get ready" page while it counts ([kind] 2): the video view fits its size
 * to the new layout (the stopped page reloads the video instead, [ExerciseViewRunnable] mode 3), as
 * the other version of this page (MyReadyFragment) does on a rotation.
 */
class ExercisePlayRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        val fragment = target as ExercisePlayFragment
        if (fragment.isAdded) {
            fragment.getExercisePlayView().updateLayoutParams()
        }
    }
}

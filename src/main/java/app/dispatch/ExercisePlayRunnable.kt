package app.dispatch

import app.exercise.ui.ExercisePlayFragment

/** After a rotation of the "get ready" page while it counts ([kind] 2): the video plays on. */
class ExercisePlayRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        val fragment = target as ExercisePlayFragment
        if (fragment.isAdded) {
            fragment.getExercisePlayView().play()
        }
    }
}

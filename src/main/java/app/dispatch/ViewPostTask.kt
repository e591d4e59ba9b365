package app.dispatch

import app.exercise.ui.ExercisePlayFragment

/**
 * Posted to the "get ready" page's progress bar ([kind] 1) right after the page loads the video:
 * once the bar is laid out, the video view fits its size to the page (as the other version of this
 * page, MyReadyFragment, does from the same place).
 */
class ViewPostTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        val fragment = target as ExercisePlayFragment
        if (!fragment.isAdded) return
        fragment.getExercisePlayView().updateLayoutParams()
    }
}

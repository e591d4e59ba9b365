package app.dispatch

import android.widget.ProgressBar
import app.exercise.base.BaseExerciseFragment
import ralrerio.dumbbellapp.homeworkout.R

/** Shows on the "get ready" page's bar ([kind] 1) how far the workout is: one step per action done. */
class ViewPostTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        val fragment = target as BaseExerciseFragment
        if (!fragment.isAdded) return
        val bar = fragment.view?.findViewById<ProgressBar>(R.id.progressBar) ?: return
        val data = fragment.sharedData
        bar.max = data.actions.size * 100
        bar.progress = data.currentIndex * 100
    }
}

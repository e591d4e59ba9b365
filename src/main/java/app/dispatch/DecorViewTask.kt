package app.dispatch

import android.view.View
import androidx.constraintlayout.widget.Guideline
import app.exercise.ui.ExercisePlayFragment
import ralrerio.dumbbellapp.homeworkout.R

/** Moves the top guideline of the "get ready" page ([kind] 3) below the display cutout of [decorView]'s window. */
class DecorViewTask(private val kind: Int, private val target: Any, private val decorView: View) : Runnable {
    override fun run() {
        val fragment = target as ExercisePlayFragment
        if (!fragment.isAdded) return
        val cutout = decorView.rootWindowInsets?.displayCutout ?: return
        val guideline = fragment.view?.findViewById<Guideline>(R.id.guideline1) ?: return
        guideline.setGuidelineBegin(cutout.safeInsetTop)
    }
}

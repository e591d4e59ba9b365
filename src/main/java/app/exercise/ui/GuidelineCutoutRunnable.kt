package app.exercise.ui

import android.view.View
import androidx.constraintlayout.widget.Guideline

/** Moves a page's top [guideline] below the display cutout of [decorView]'s window, once it is laid out. */
class GuidelineCutoutRunnable(private val guideline: Guideline, private val decorView: View) : Runnable {
    override fun run() {
        val cutout = decorView.rootWindowInsets?.displayCutout ?: return
        guideline.setGuidelineBegin(cutout.safeInsetTop)
    }
}

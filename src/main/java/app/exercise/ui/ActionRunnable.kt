package app.exercise.ui

import android.view.View

/**
 * Moves the top of the exercise page ([kind] 0) below the display cutout of [decorView]'s window,
 * once the window is laid out.
 */
class ActionRunnable(private val kind: Int, private val fragment: MyDoActionFragment, private val decorView: View) :
    Runnable {
    override fun run() {
        if (!fragment.isAdded) return
        val cutout = decorView.rootWindowInsets?.displayCutout ?: return
        fragment.guidelineTop.setGuidelineBegin(cutout.safeInsetTop)
    }
}

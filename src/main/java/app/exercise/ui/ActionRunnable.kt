package app.exercise.ui

import android.view.View

/**
 * Keeps the exercise page ([kind] 0) clear of the display cutout of [decorView]'s window, once the
 * window is laid out: its four edge guidelines move in by the cutout's safe insets. This is the work
 * of [DeferredTask] mode 0 (same arguments: kind, page, view), so it is handed there.
 */
class ActionRunnable(private val kind: Int, private val fragment: MyDoActionFragment, private val decorView: View) :
    Runnable {
    override fun run() {
        DeferredTask(kind, fragment, decorView).run()
    }
}

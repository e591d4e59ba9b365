package app.dispatch

import android.view.View

/**
 * Keeps the "get ready" page ([kind] 3) clear of the display cutout of [decorView]'s window: its
 * four edge guidelines move in by the cutout's safe insets. This is the work of [UiRunnable] mode 3
 * (same arguments: kind, page, view), so it is handed there.
 */
class DecorViewTask(private val kind: Int, private val target: Any, private val decorView: View) : Runnable {
    override fun run() {
        UiRunnable(kind, target, decorView).run()
    }
}

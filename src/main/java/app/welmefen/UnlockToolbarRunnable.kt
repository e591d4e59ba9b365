/*
 * Applies the status bar height to the unlock toolbar when posted, and skips this once the
 * fragment is detached.
 */
package app.welmefen

import waterplan.ToolbarUtils

class UnlockToolbarRunnable(
    val fragment: WaterTrackerGoalFragment,
    val statusBarHeight: Int
) : Runnable {

    override fun run() {
        if (fragment.isAdded) {
            ToolbarUtils.fitStatusBar(statusBarHeight, fragment.unlockToolbar)
        }
    }
}

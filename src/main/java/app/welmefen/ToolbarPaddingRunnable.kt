package app.welmefen

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import waterplan.ToolbarUtils

/**
 * Moves a toolbar that is drawn under the status bar down by the status bar's height: its top
 * padding and its height grow by [statusHeight]. Posted to the toolbar so it runs once the toolbar
 * is laid out; does nothing once the fragment has left its activity.
 */
class ToolbarPaddingRunnable(
    private val fragment: Fragment,
    private val toolbar: Toolbar,
    private val statusHeight: Int,
) : Runnable {

    override fun run() {
        if (!fragment.isAdded) {
            return
        }
        ToolbarUtils.fitStatusBar(statusHeight, toolbar)
    }
}

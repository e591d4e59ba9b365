package views

import androidx.constraintlayout.widget.Guideline
import v7.KeyboardHider

/** Places the top guideline of a page that is drawn under the status bar. */
object GuidelineUtils {

    /** [underStatusBar]: the page is drawn under the status bar, so its top keeps clear of the bar. */
    @JvmStatic
    fun update(guideline: Guideline, underStatusBar: Boolean) {
        val top = if (underStatusBar) KeyboardHider.statusBarHeight(guideline.context) else 0
        guideline.setGuidelineBegin(top)
    }
}

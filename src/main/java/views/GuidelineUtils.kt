package views

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import v7.KeyboardHider

/** Places the top guideline of a page that is drawn under the status bar. */
object GuidelineUtils {

    /**
     * [underStatusBar]: the page is drawn under the status bar, so a horizontal guideline at its
     * top keeps clear of the bar. Vertical guidelines keep their place.
     */
    @JvmStatic
    fun update(guideline: Guideline, underStatusBar: Boolean) {
        val params = guideline.layoutParams as? ConstraintLayout.LayoutParams ?: return
        if (params.orientation != ConstraintLayout.LayoutParams.HORIZONTAL) return
        val top = if (underStatusBar) KeyboardHider.statusBarHeight(guideline.context) else 0
        guideline.setGuidelineBegin(top)
    }
}

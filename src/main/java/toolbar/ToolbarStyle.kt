package toolbar

import app.base2.BaseActivity
import v7.ViewUtils

/** Places a page's toolbar below the see-through status bar the page draws under. */
object ToolbarStyle {

    @JvmStatic
    fun applyTo(activity: BaseActivity) {
        val toolbar = activity.toolbar ?: return
        ViewUtils.addStatusBarPadding(toolbar)
    }
}

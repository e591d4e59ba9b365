package waterplan

import android.view.View

object ToolbarUtils {
    /**
     * Moves a toolbar drawn behind a translucent status bar below it: its top padding grows by the
     * status bar height, and so does a fixed layout height.
     */
    @JvmStatic
    fun fitStatusBar(statusBarHeight: Int, toolbar: View) {
        val params = toolbar.layoutParams
        if (params != null && params.height > 0) {
            params.height += statusBarHeight
            toolbar.layoutParams = params
        }
        toolbar.setPadding(
            toolbar.paddingLeft,
            toolbar.paddingTop + statusBarHeight,
            toolbar.paddingRight,
            toolbar.paddingBottom
        )
    }
}

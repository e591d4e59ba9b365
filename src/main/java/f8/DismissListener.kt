package f8

import android.app.Activity
import android.widget.PopupWindow

/** The plan row's popup closed: the screen, dimmed while it showed, is shown at full alpha again. */
class DismissListener(private val activity: Activity) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        val attributes = activity.window.attributes
        attributes.alpha = 1f
        activity.window.attributes = attributes
    }
}

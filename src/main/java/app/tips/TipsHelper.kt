package app.tips

import android.content.Context
import android.view.View
import toast.ToastHelper

/** Shows a short tip over a page ([root] is the page's layout); nothing while the page has no context. */
object TipsHelper {
    @JvmStatic
    fun showTip(context: Context?, root: View, message: CharSequence) {
        if (context == null) return
        ToastHelper.show(context, root, message)
    }
}

package v7

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.view.WindowCompat
import statusbar.StatusBarUtils

/** Hides the status bar's background (content drawn under a see-through bar) and gives its height. */
object KeyboardHider {

    /** See-through status bar over the content; [darkIcons] draws its icons dark for a light page. */
    @JvmStatic
    @JvmOverloads
    fun hide(activity: Activity, darkIcons: Boolean = false) {
        val window = activity.window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        @Suppress("DEPRECATION")
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = darkIcons
    }

    @JvmStatic
    fun statusBarHeight(context: Context): Int = StatusBarUtils.getStatusBarHeight(context)

    /** Moves [view] (a toolbar) below the see-through status bar: top padding, and height when fixed. */
    @JvmStatic
    fun attach(view: View) {
        val height = statusBarHeight(view.context)
        val lp = view.layoutParams
        if (lp != null && lp.height > 0) {
            lp.height += height
            view.layoutParams = lp
        }
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
    }
}

package v7

import android.app.Activity
import android.content.Context
import android.graphics.Color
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
}

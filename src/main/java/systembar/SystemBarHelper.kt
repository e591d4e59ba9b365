package systembar

import android.app.Activity
import android.content.Context
import analytics.ActivityLogger
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Hides the navigation bar of a full-screen activity; a swipe shows it for a moment. */
object SystemBarHelper {
    @JvmStatic
    fun hideNavigationBar(activity: Activity) {
        val window = activity.window ?: return
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.navigationBars())
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    /** Sends an analytics event (name and value) for the given screen. */
    @JvmStatic
    fun logEvent(context: Context?, eventName: String?, eventValue: String?) {
        ActivityLogger.log(context, eventName, eventValue)
    }

    /** Colours the status bar; [darkIcons] draws its text and icons dark (for a light bar). */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int, darkIcons: Boolean) {
        val window = activity.window ?: return
        @Suppress("DEPRECATION")
        window.statusBarColor = color
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = darkIcons
    }

    /** Colours the status bar, as [setStatusBarColor] does. */
    @JvmStatic
    fun setSystemBarColors(activity: Activity, color: Int, darkIcons: Boolean) =
        setStatusBarColor(activity, color, darkIcons)
}

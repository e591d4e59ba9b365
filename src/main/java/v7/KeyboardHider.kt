package v7

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.view.ViewCompat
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

    /** How far below the top of the screen a view slid in from above comes to rest: under the status bar. */
    @JvmStatic
    fun keyboardOffset(activity: Activity): Int = statusBarHeight(activity)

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

    /** Puts [view] (the top of a page) below the see-through status bar and draws the bar's icons dark when [darkIcons]. */
    @JvmStatic
    fun bind(view: View?, darkIcons: Boolean) {
        if (view == null) return
        attach(view)
        setEnabled(view, darkIcons)
    }

    /** The same as [hide]: see-through status bar, [darkIcons] for a light page. */
    @JvmStatic
    @JvmOverloads
    fun setup(activity: Activity, darkIcons: Boolean = false) = hide(activity, darkIcons)

    /** [hide] with light icons, for pages with a dark top. */
    @JvmStatic
    fun setupDefault(activity: Activity) = hide(activity, false)

    /** Dark status bar icons on (true) or off (false) for the activity's window. */
    @JvmStatic
    fun setEnabled(activity: Activity, darkIcons: Boolean) {
        val window = activity.window
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = darkIcons
    }

    /** Dark status bar icons on (true) or off (false) for the window that shows [view]. */
    @JvmStatic
    fun setEnabled(view: View, darkIcons: Boolean) {
        ViewCompat.getWindowInsetsController(view)?.isAppearanceLightStatusBars = darkIcons
    }

    /** The same as [setEnabled] for a view's window. */
    @JvmStatic
    fun setVisible(view: View, darkIcons: Boolean) = setEnabled(view, darkIcons)

    /** The same as [hide] with light icons. */
    @JvmStatic
    fun install(activity: Activity) = hide(activity, false)

    @JvmStatic
    fun applyToActivity(activity: Activity) = hide(activity, false)

    @JvmStatic
    fun setupStatusBar(activity: Activity) = hide(activity, false)

    @JvmStatic
    fun setupKeyboardHideAll(activity: Activity) = hide(activity, false)

    /** The same as [hide]: see-through status bar, [darkIcons] for a light page. */
    @JvmStatic
    fun setupKeyboardHiding(activity: Activity, darkIcons: Boolean) = hide(activity, darkIcons)

    /** The same as [attach]: [view] (a toolbar) moves below the see-through status bar. */
    @JvmStatic
    fun setupKeyboardHide(view: View) = attach(view)

    @JvmStatic
    fun applyToToolbar(view: View?) {
        // a screen without a toolbar passes null
        if (view != null) attach(view)
    }

    @JvmStatic
    fun setupToolbar(view: View) = attach(view)

    /** The same as [hide] (light icons), under the name the feedback page's keyboard listener uses. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) = hide(activity, false)
}

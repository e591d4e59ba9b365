package v7

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager

/** Converts dp to pixels and tells the size of the screen. */
object DimenUtil {

    private fun metrics(context: Context?): DisplayMetrics =
        context?.resources?.displayMetrics ?: Resources.getSystem().displayMetrics

    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context)) + 0.5f).toInt()

    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int = dpToPx(context, dp)

    /** The same as [dpToPx]. */
    @JvmStatic
    fun toPx(context: Context?, dp: Float): Int = dpToPx(context, dp)

    @JvmStatic
    fun dp(context: Context?, dp: Float): Int = dpToPx(context, dp)

    @JvmStatic
    fun pxToDp(context: Context?, px: Float): Float = px / metrics(context).density

    /** The full height of the screen in pixels, bars included where the system tells it. */
    @JvmStatic
    fun getScreenHeight(context: Context?): Int {
        val manager = context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        if (manager != null && android.os.Build.VERSION.SDK_INT >= 30) {
            return manager.currentWindowMetrics.bounds.height()
        }
        return metrics(context).heightPixels
    }

    @JvmStatic
    fun getScreenWidth(context: Context?): Int {
        val manager = context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        if (manager != null && android.os.Build.VERSION.SDK_INT >= 30) {
            return manager.currentWindowMetrics.bounds.width()
        }
        return metrics(context).widthPixels
    }

    @JvmStatic
    fun screenHeight(context: Context?): Int = getScreenHeight(context)

    @JvmStatic
    fun screenWidth(context: Context?): Int = getScreenWidth(context)

    @JvmStatic
    fun height(context: Context?): Int = getScreenHeight(context)

    @JvmStatic
    fun width(context: Context?): Int = getScreenWidth(context)

    /** The height of the navigation bar at the bottom, or 0 when the system has none. */
    @JvmStatic
    fun navigationBarHeight(context: Context?): Int {
        val res = context?.resources ?: return 0
        val id = res.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    /** The height of the status bar at the top, or 0 when the system has none. */
    @JvmStatic
    fun statusBarHeight(context: Context?): Int {
        val res = context?.resources ?: return 0
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}

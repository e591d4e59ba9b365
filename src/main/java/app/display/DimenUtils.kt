package app.display

import android.content.Context
import v7.DimenUtil

/** Pixel sizes for layouts: dp conversion, screen height and the bottom bar. */
object DimenUtils {

    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int = DimenUtil.dpToPx(context, dp)

    @JvmStatic
    fun dp(context: Context?, dp: Float): Int = DimenUtil.dpToPx(context, dp)

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = DimenUtil.getScreenHeight(context)

    @JvmStatic
    fun screenHeight(context: Context?): Int = DimenUtil.getScreenHeight(context)

    /** The height of the navigation bar at the bottom of the screen. */
    @JvmStatic
    fun bottom(context: Context?): Int = DimenUtil.navigationBarHeight(context)
}

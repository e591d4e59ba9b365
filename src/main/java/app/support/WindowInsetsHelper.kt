package app.support

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewGroup
import app.callbacks.InsetsListener
import androidx.appcompat.app.AppCompatActivity as ActivityWrapper
import androidx.activity.enableEdgeToEdge as prepareEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat

internal object WindowInsetsHelper {

    fun enableEdgeToEdge(
        activity: ActivityWrapper
    ) {
        applyEdgeToEdge(activity, false)
    }

    /** Lets the screen draw behind the system bars (see [enableEdgeToEdge]). */
    fun setup(
        activity: ActivityWrapper
    ) {
        enableEdgeToEdge(activity)
    }

    /** The same as [setup]: the screen draws behind the system bars. */
    fun apply(
        activity: ActivityWrapper
    ) {
        enableEdgeToEdge(activity)
    }

    fun applyEdgeToEdge(
        activity: ActivityWrapper,
        isLight: Boolean
    ) {
        activity.prepareEdgeToEdge()
        val contentView =
            activity.findViewById<View>(
                android.R.id.content
            )
                ?: return
        // 内容区已自行处理系统窗口时不再设置监听
        if (contentView is ViewGroup) {
            if (contentView.childCount == 0) {
                return
            }
            if (contentView.getChildAt(0).fitsSystemWindows) {
                return
            }
        }
        if (!isLight) {
            ViewCompat.setOnApplyWindowInsetsListener(
                contentView,
                InsetsListener(
                    activity,
                    2
                )
            )
        }
    }

    //显示状态栏
    fun showSystemBars(
        activity: Activity?
    ) {
        if (activity == null)
            return

        val window = activity.window
        val decorView = activity.window.decorView
        val controller = WindowInsetsControllerCompat(window, decorView)
        controller.setAppearanceLightStatusBars(false)
    }

    /**
     * Closes the dialogs that the page of [context] (an activity) shows, before the stage page shows
     * its in-page message (the other version of that page calls ViewUtils.closeDialog there).
     */
    fun update(context: android.content.Context) = v7.ViewUtils.closeDialog(context as? Activity)

    //隐藏状态栏
    fun hideSystemBars(
        activity: Activity?
    ) {
        if (activity == null)
            return

        val window = activity.window
        val decorView = activity.window.decorView
        val controller = WindowInsetsControllerCompat(window, decorView)

        controller.setAppearanceLightStatusBars(true)
    }
}

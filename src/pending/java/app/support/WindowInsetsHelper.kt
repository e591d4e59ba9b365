package app.support

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewGroup
import app.callbacks.InsetsListener
import androidx.appcompat.app.AppCompatActivity as ActivityWrapper
import u2.A_2
import u2.N_2
import u2.r0_2
import u2.v0_2

internal object WindowInsetsHelper {

    fun ActivityWrapper.enableEdgeToEdge(
    ) {
        applyEdgeToEdge(this, false)
    }

    fun applyEdgeToEdge(
        activity: ActivityWrapper,
        isLight: Boolean
    ) {
        EdgeHelper.prepare(
            activity
        )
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
            N_2.d_2.u(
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
        val controller = if (Build.VERSION.SDK_INT >= 30) {
            v0_2(
                window.insetsController,
                A_2(decorView)
            ).apply { b = window }
        } else {
            r0_2(
                window,
                A_2(decorView)
            )
        }
        controller.k(false)
    }

    //隐藏状态栏
    fun hideSystemBars(
        activity: Activity?
    ) {
        if (activity == null)
            return

        val window = activity.window
        val decorView = activity.window.decorView
        val controller = if (Build.VERSION.SDK_INT >= 30) {
            v0_2(
                window.insetsController,
                A_2(decorView)
            ).apply { b = window }
        } else {
            r0_2(
                window,
                A_2(decorView)
            )
        }

        controller.k(true)
    }
}

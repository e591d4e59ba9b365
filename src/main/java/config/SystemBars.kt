package config

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowInsetsControllerCompat

/** System bar looks of the light pages: white navigation bar, dark icons on both bars. */
object SystemBars {

    @JvmStatic
    fun applyNavigationBar(activity: Activity) {
        val window = activity.window ?: return
        window.navigationBarColor = Color.WHITE
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = true
    }

    @JvmStatic
    fun applyStatusBar(activity: Activity) {
        val window = activity.window ?: return
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
    }
}

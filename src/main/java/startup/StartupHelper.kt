package startup

import android.app.Activity
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Window set-up shared by the result and adjust screens: their light pages take dark status
 * bar icons.
 */
object StartupHelper {
    @JvmStatic
    fun init(activity: Activity) {
        val window = activity.window ?: return
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
    }
}

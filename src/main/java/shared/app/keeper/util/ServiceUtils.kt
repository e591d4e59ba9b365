package shared.app.keeper.util

import android.app.ActivityManager
import android.content.Context

object ServiceUtils {

    /** Whether a service of this app with the class name [className] is running. */
    @JvmStatic
    fun isServiceRunning(context: Context, className: String): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        @Suppress("DEPRECATION")
        val services = manager.getRunningServices(Int.MAX_VALUE) ?: return false
        return services.any { it.service.className == className }
    }
}

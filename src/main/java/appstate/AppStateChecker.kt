package appstate

import android.app.ActivityManager
import android.content.Context
import android.os.Process

/** Where the app's process stands. */
object AppStateChecker {

    /** True when the app is in the background (none of its screens is in front). */
    @JvmStatic
    fun check(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        val processes = manager.runningAppProcesses ?: return true
        val own = processes.firstOrNull { it.pid == Process.myPid() } ?: return true
        return own.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }
}

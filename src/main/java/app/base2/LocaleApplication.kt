package app.base2

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

// Application base that knows which of the app's processes it runs in.
abstract class LocaleApplication : Application() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }

    /** True in the app's main process (the one named after the package). */
    open fun isTargetProcess(): Boolean {
        val name = currentProcessName() ?: return true
        return name == packageName
    }

    fun currentProcessName(): String? {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName()
        }
        val am = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
        val pid = Process.myPid()
        return am.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
    }
}

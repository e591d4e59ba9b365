package deviceutils

import android.app.ActivityManager
import android.content.Context

/** Whether the device is short of memory, so that no ad is loaded then. */
class MemoryMonitor private constructor() {

    /** True when the system reports low memory (ActivityManager.MemoryInfo.lowMemory). */
    fun isLowMemory(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        val info = ActivityManager.MemoryInfo()
        manager.getMemoryInfo(info)
        return info.lowMemory
    }

    companion object {
        private val instance = MemoryMonitor()

        @JvmStatic
        fun getInstance(): MemoryMonitor = instance
    }
}

package monitor

import android.os.MessageQueue
import android.os.SystemClock
import android.util.Log

// Logs when the main thread first becomes idle after start; then removes itself.
class MonitorIdleHandler : MessageQueue.IdleHandler {

    private val created = SystemClock.uptimeMillis()

    override fun queueIdle(): Boolean {
        Log.d(ActivityMonitor.TAG, "main thread idle after " + (SystemClock.uptimeMillis() - created) + " ms, screen " +
            ActivityMonitor.instance?.lastResumed)
        return false
    }
}

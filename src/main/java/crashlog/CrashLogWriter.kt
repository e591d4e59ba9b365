package crashlog

import android.content.Context
import android.util.Log

/** Notes what the user was doing, for crash reports; kept in the device log only (nothing is sent). */
object CrashLogWriter {
    @JvmStatic
    fun record(context: Context, message: String, priority: Int) {
        Log.println(if (priority in Log.VERBOSE..Log.ASSERT) priority else Log.INFO, "CrashLog", message)
    }
}

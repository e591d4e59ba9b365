package logging

import android.util.Log

/** The app's debug log (the device log). */
object AppLog {
    private const val TAG = "AppLog"

    @JvmStatic
    fun error(e: Throwable) {
        Log.e(TAG, e.message, e)
    }

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }
}

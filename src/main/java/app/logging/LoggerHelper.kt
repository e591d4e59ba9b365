package app.logging

import android.content.Context
import android.util.Log

/**
 * Writes a line of the app's diagnostic log (only called while [logconfig.LogConfig.app] is set).
 * [type] is the kind of the entry; it is written with the line.
 */
object LoggerHelper {

    private const val TAG = "AppLog"

    @JvmStatic
    fun send(context: Context, message: String, type: Int) {
        Log.i(TAG, "[" + context.packageName + "#" + type + "] " + message)
    }
}

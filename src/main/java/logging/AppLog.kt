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

    /** The same as [error]. */
    @JvmStatic
    fun e(e: Throwable) = error(e)

    /** The same as [debug]. */
    @JvmStatic
    fun d(message: String) = debug(message)

    /** The same as [debug]. */
    @JvmStatic
    fun log(message: String) = debug(message)

    /** The log as a tree of the logging library: errors with a message. */
    @JvmField
    val tree: Tree = Tree()

    class Tree {
        fun e(e: Throwable, message: String?) {
            Log.e(TAG, message, e)
        }
    }
}

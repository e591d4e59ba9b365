package auth

import android.content.Context
import android.util.Log

/**
 * Failures that are only logged, such as unexpected credential types, leave no trace.
 */
object Logger2 {
    // Logging is turned off; messages are discarded.
    @JvmStatic
    fun log(msg: String) {
    }

    /** Logs a caught error. */
    @JvmStatic
    fun log(error: Throwable?) = write(Log.ERROR, TAG, error?.message, error)

    private const val TAG = "Logger2"

    /** The application context, once the app has set it up. */
    @JvmStatic
    var context: Context? = null

    @JvmStatic
    fun getInstance(): Logger2 = this

    @JvmStatic
    fun instance(): Logger2 = this

    @JvmStatic
    fun tag(tag: String?): Tagged = Tagged(tag ?: TAG)

    @JvmStatic
    fun withTag(tag: String?): Tagged = tag(tag)

    @JvmStatic
    fun forTag(tag: String?): Tagged = tag(tag)

    @JvmStatic
    fun getLogger(tag: String?): Tagged = tag(tag)

    @JvmStatic
    fun create(tag: String?): Tagged = tag(tag)

    @JvmStatic
    fun d(msg: String?) = write(Log.DEBUG, TAG, msg, null)

    @JvmStatic
    fun debug(msg: String?) = write(Log.DEBUG, TAG, msg, null)

    /** A debug line under [tag] (the default tag when null). */
    @JvmStatic
    fun debug(tag: String?, msg: String?) = write(Log.DEBUG, tag ?: TAG, msg, null)

    /** Logs [prefix] followed by [value] under [tag]. */
    @JvmStatic
    fun debug(value: Int, prefix: String?, tag: String?) = write(Log.DEBUG, tag ?: TAG, (prefix ?: "") + value, null)

    @JvmStatic
    fun logDebug(msg: String?) = write(Log.DEBUG, TAG, msg, null)

    @JvmStatic
    fun info(msg: String?) = write(Log.INFO, TAG, msg, null)

    @JvmStatic
    fun logInfo(msg: String?) = write(Log.INFO, TAG, msg, null)

    @JvmStatic
    fun logIssue(msg: String?) = write(Log.WARN, TAG, msg, null)

    @JvmStatic
    fun warn(error: Throwable?, msg: String?) = write(Log.WARN, TAG, msg, error)

    @JvmStatic
    fun logMessage(error: Throwable?, msg: String?) = write(Log.INFO, TAG, msg, error)

    @JvmStatic
    fun error(msg: String?) = write(Log.ERROR, TAG, msg, null)

    @JvmStatic
    fun error(error: Throwable?) = write(Log.ERROR, TAG, error?.message, error)

    @JvmStatic
    fun logError(msg: String?) = write(Log.ERROR, TAG, msg, null)

    @JvmStatic
    fun logError(error: Throwable?) = write(Log.ERROR, TAG, error?.message, error)

    @JvmStatic
    fun logException(error: Throwable?) = write(Log.ERROR, TAG, error?.message, error)

    @JvmStatic
    fun logThrowable(error: Throwable?) = write(Log.ERROR, TAG, error?.message, error)

    @JvmStatic
    fun report(error: Throwable?) = write(Log.ERROR, TAG, error?.message, error)

    /** Logs [prefix] followed by [value] under [tag]. */
    @JvmStatic
    fun logValue(value: Int, prefix: String?, tag: String?) = write(Log.DEBUG, tag ?: TAG, (prefix ?: "") + value, null)

    @JvmStatic
    fun logValue(name: String?, value: Any?) = write(Log.DEBUG, TAG, (name ?: "") + value, null)

    /** Logs [msg] under [tag] (the default tag when null). */
    @JvmStatic
    fun log(tag: String?, msg: String?) = write(Log.DEBUG, tag ?: TAG, msg, null)

    private fun write(priority: Int, tag: String, msg: String?, error: Throwable?) {
        val text = if (error != null) (msg ?: "") + "\n" + Log.getStackTraceString(error) else (msg ?: "null")
        try {
            Log.println(priority, tag, text)
        } catch (e: RuntimeException) {
            // android.util.Log is not available off the device
        }
    }

    /** A logger that writes every message under one tag. */
    class Tagged(val tag: String) {
        fun log(msg: String?) = write(Log.INFO, tag, msg, null)
        /** Writes msg at the given android.util.Log priority. */
        fun log(priority: Int, msg: String?) = write(priority, tag, msg, null)
        fun add(msg: String?) = write(Log.INFO, tag, msg, null)
        fun write(msg: String?) = write(Log.INFO, tag, msg, null)
        fun d(msg: String?) = write(Log.DEBUG, tag, msg, null)
        fun debug(msg: String?) = write(Log.DEBUG, tag, msg, null)
        fun info(msg: String?) = write(Log.INFO, tag, msg, null)
        fun warn(msg: String?) = write(Log.WARN, tag, msg, null)
        fun error(msg: String?) = write(Log.ERROR, tag, msg, null)
        fun error(error: Throwable?, msg: String?) = write(Log.ERROR, tag, msg, error)
        fun error(error: Throwable?) = write(Log.ERROR, tag, error?.message, error)
    }

    /** The same as [debug]. */
    @JvmStatic
    fun print(msg: String?) = debug(msg)
}

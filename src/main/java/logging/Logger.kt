package logging

import android.util.Log

/** The app's debug log: tagged lines and throwables written to logcat. */
object Logger {

    private const val DEFAULT_TAG = "AppLog"

    /** A logger writing under the given tag. */
    class Tagged(val tag: String) {
        fun debug(message: String?) {
            Log.d(tag, message ?: "null")
        }

        /** Writes a debug line. */
        fun log(message: String?) {
            Log.d(tag, message ?: "null")
        }

        fun info(message: String?) {
            Log.i(tag, message ?: "null")
        }

        fun warn(message: String?) {
            Log.w(tag, message ?: "null")
        }

        fun error(message: String?, throwable: Throwable? = null) {
            Log.e(tag, message ?: "null", throwable)
        }

        /** Writes a message at a logcat priority (Log.DEBUG = 3 ...). */
        fun log(priority: Int, message: String?) {
            Log.println(priority, tag, message ?: "null")
        }

        /** Writes a message at a logcat priority, with the stack trace of [throwable] when given. */
        fun log(priority: Int, throwable: Throwable?, message: String?) {
            val text = message ?: "null"
            Log.println(priority, tag, if (throwable == null) text else text + "\n" + Log.getStackTraceString(throwable))
        }
    }

    @JvmStatic
    fun tag(tag: String?): Tagged = Tagged(if (tag.isNullOrEmpty()) DEFAULT_TAG else tag)

    @JvmStatic
    fun getInstance(): Logger = this

    @JvmStatic
    fun d(message: String?) {
        Log.d(DEFAULT_TAG, message ?: "null")
    }

    /** Writes a message, or the stack trace of a throwable, or any other value's text. */
    @JvmStatic
    fun log(value: Any?) {
        if (value is Throwable) {
            Log.e(DEFAULT_TAG, value.message ?: value.javaClass.name, value)
        } else {
            Log.d(DEFAULT_TAG, value?.toString() ?: "null")
        }
    }

    @JvmStatic
    fun logError(throwable: Throwable?) {
        Log.e(DEFAULT_TAG, throwable?.message ?: "error", throwable)
    }
}

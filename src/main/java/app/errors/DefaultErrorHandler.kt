package app.errors

import analytics.ActivityLogger
import android.util.Log
import app.params.decodeString

/**
 * Logs an exception thrown while an analytics event was recorded, instead of letting it reach
 * the caller; also holds the helpers that append a number and a hidden suffix to a builder.
 */
class DefaultErrorHandler : ActivityLogger.ErrorHandler {

    override fun onError(eventName: String, error: Throwable) {
        try {
            Log.e("DefaultErrorHandler", "event $eventName failed", error)
        } catch (e: RuntimeException) {
            error.printStackTrace()
        }
    }

    companion object {
        /** Appends [value], then the suffix hidden as [encoded] with [key]. */
        @JvmStatic
        fun appendValue(value: Int, encoded: String, key: String, builder: StringBuilder): String {
            builder.append(value)
            return handle(builder, encoded, key)
        }

        @JvmStatic
        fun appendFormatted(value: Int, encoded: String, key: String, builder: StringBuilder): String =
            appendValue(value, encoded, key, builder)

        @JvmStatic
        fun appendInt(value: Int, encoded: String, key: String, builder: StringBuilder): String =
            appendValue(value, encoded, key, builder)

        /** Appends the text hidden as [encoded] with [key] and returns the whole builder. */
        @JvmStatic
        fun handle(builder: StringBuilder, encoded: String, key: String): String {
            builder.append(decodeString(encoded, key))
            return builder.toString()
        }
    }
}

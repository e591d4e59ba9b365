package app.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Analytics events and the ad adapters' trace lines. Events go to Firebase Analytics; trace lines
 * go to logcat.
 */
object AnalyticsLogger {

    private const val TAG = "AnalyticsLogger"

    /**
     * Sends [eventName] with its [params] to Firebase Analytics. [automatic] marks events that the
     * app logs on its own (such as "auto_analytics") rather than on a user's request; it is only
     * written to the trace.
     */
    @JvmStatic
    fun logEvent(context: Context?, eventName: String, params: Bundle?, automatic: Boolean) {
        if (context == null) return
        Log.d(TAG, "event $eventName (automatic=$automatic): $params")
        FirebaseAnalytics.getInstance(context).logEvent(eventName, params)
    }

    /** Same as [logEvent]. */
    @JvmStatic
    fun log(context: Context?, eventName: String, params: Bundle?, automatic: Boolean) =
        logEvent(context, eventName, params, automatic)

    /** A trace line, e.g. "VKVideo:onLoad". */
    @JvmStatic
    fun log(message: String?) {
        Log.d(TAG, message ?: "null")
    }

    /** A trace line of an ad adapter, e.g. "VKBanner:load". */
    @JvmStatic
    fun logTrace(message: String?) {
        Log.d(TAG, message ?: "null")
    }
}

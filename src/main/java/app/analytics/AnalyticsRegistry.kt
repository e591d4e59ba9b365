package app.analytics

import analytics.ActivityLogger

/**
 * The app's event recorder: events and action outcomes go to the app's event log
 * (analytics.ActivityLogger); nothing is sent anywhere.
 */
class AnalyticsRegistry private constructor() {

    /** Records that an event happened. */
    fun record(eventName: String?) {
        ActivityLogger.logEvent(null, eventName, "")
    }

    fun logEvent(eventName: String?) {
        ActivityLogger.logEvent(null, eventName, "")
    }

    /** Records the outcome of an action (for example a sign-in). */
    fun logResult(eventName: String?, success: Boolean) {
        ActivityLogger.logEvent(null, eventName, if (success) "success" else "failure")
    }

    /** Records a failed outcome together with its error. */
    fun logResultWithError(eventName: String?, success: Boolean, error: Throwable?) {
        val value = (if (success) "success" else "failure") +
            (error?.let { ": " + (it.message ?: it.javaClass.simpleName) } ?: "")
        ActivityLogger.logActivityError(null, eventName, value)
    }

    companion object ReminderHelperCompanion {
        private val shared: AnalyticsRegistry by lazy { AnalyticsRegistry() }

        @get:JvmName("instance")
        val instance: AnalyticsRegistry
            get() = shared

        @JvmStatic
        fun getInstance(): AnalyticsRegistry = shared
    }
}

package analytics

import android.content.Context

/** Logs an analytics event (name and value) from a screen, through [ActivityLogger]. */
fun Context.logEvent(eventName: String, eventValue: String) {
    ActivityLogger.logEvent(this, eventName, eventValue)
}

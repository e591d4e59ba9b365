package app.attrs

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

// Sends the app's category/action/label events to analytics.
class AnalyticsTracker(context: Context) {

    private val analytics = FirebaseAnalytics.getInstance(context.applicationContext)

    fun logEvent(category: String, action: String) {
        logEvent(category, action, "")
    }

    fun logEvent(category: String, action: String, label: String) {
        val bundle = Bundle()
        bundle.putString("action", action)
        if (label.isNotEmpty()) {
            bundle.putString("label", label)
        }
        analytics.logEvent(eventName(category), bundle)
    }

    fun track(category: String, action: String, label: String?) {
        logEvent(category, action, label ?: "")
    }

    private fun eventName(category: String): String {
        // Analytics event names: letters, digits and underscores, at most 40 characters
        val name = category.replace(Regex("[^A-Za-z0-9_]"), "_").take(40)
        return if (name.isEmpty()) "event" else name
    }
}

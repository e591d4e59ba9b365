package lg

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

// Reports a user action as an analytics event.
object ActionReporter {

    /** The same as [sendEvent]. */
    @JvmStatic
    fun report(context: Context, name: String) = sendEvent(context, name)

    @JvmStatic
    fun sendEvent(context: Context, name: String) {
        val event = name.replace(Regex("[^A-Za-z0-9_]"), "_").take(40)
        FirebaseAnalytics.getInstance(context).logEvent(if (event.isEmpty()) "action" else event, null)
    }
}

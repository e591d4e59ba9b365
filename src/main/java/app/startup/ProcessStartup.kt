package app.startup

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics

// Work that may only start once the user's data-protection choice allows it.
object ProcessStartup {

    @Volatile
    var started = false
        private set

    @JvmStatic
    fun start(application: Application) {
        if (started) {
            return
        }
        started = true
        FirebaseAnalytics.getInstance(application).setAnalyticsCollectionEnabled(true)
    }
}

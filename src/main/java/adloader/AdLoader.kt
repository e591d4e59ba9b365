package adloader

import adcallback.AdEventListener
import android.app.Activity

/** Loads one ad for the workout screen. No ad network is linked: every request fails at once. */
class AdLoader {

    /** True once a request of this loader has ended. */
    var isDone = false
        private set

    fun load(activity: Activity, listener: AdEventListener) {
        isDone = true
        listener.onAdFailed("no ad network")
    }
}

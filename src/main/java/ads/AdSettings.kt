package ads

import adcallback.AdEventListener
import android.app.Activity

/** Whether the workout screen asks for ads, and the set-up before a request. */
object AdSettings {

    /** Ads are asked for; with no ad network linked every request fails at once. */
    @JvmStatic
    fun isEnabled(): Boolean = true

    /** Set-up of the ad network before a request: there is no network to set up. */
    @JvmStatic
    fun prepare(activity: Activity, listener: AdEventListener) {}
}

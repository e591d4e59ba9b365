package ads

import adcallback.AdEventListener
import android.app.Activity
import app.ads3.AdLoaderList

/** Whether the workout screen asks for ads, and the set-up before a request. */
object AdSettings {

    /**
     * Ads are asked for unless the user removed them (premium), the same gate as the app's other
     * ad managers (AdLoaderList); with no ad network linked every request fails at once.
     */
    @JvmStatic
    fun isEnabled(): Boolean = AdLoaderList.canLoadAds()

    /** Set-up of the ad network before a request: there is no network to set up. */
    @JvmStatic
    fun prepare(activity: Activity, listener: AdEventListener) {}
}

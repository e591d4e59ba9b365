package interstitial

import adapter.InterstitialAdapter
import android.app.Activity
import app.ads3.AdLoaderList

/**
 * The full-screen ad before a workout starts. Ads are not served in this build: none loads, and
 * [show] tells the listener at once that no ad was shown, so the workout starts straight away.
 */
class StartInterstitial private constructor() {

    /**
     * True when the ad step is left out: the user removed ads (premium), the gate of the app's other
     * ad managers (AdLoaderList). Otherwise the step runs and, with no ads, reports failure.
     */
    val isSkipped: Boolean
        get() = !AdLoaderList.canShowAds()

    fun show(activity: Activity, listener: InterstitialAdapter.ShowListener?) {
        listener?.onResult(false)
    }

    companion object {
        private var instance: StartInterstitial? = null

        @JvmStatic
        @Synchronized
        fun get(): StartInterstitial {
            return instance ?: StartInterstitial().also { instance = it }
        }
    }
}

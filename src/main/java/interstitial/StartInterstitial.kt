package interstitial

import adapter.InterstitialAdapter
import android.app.Activity

/**
 * The full-screen ad before a workout starts. Ads are not served in this build: none loads, and
 * [show] tells the listener at once that no ad was shown, so the workout starts straight away.
 */
class StartInterstitial private constructor() {

    /** True when the ad step is to be left out; with no ads it runs and reports failure. */
    var isSkipped = false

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

package interstitial

import adapter.InterstitialAdapter
import android.app.Activity

/**
 * The full-screen ad after a workout. Ads are not served in this build: none loads, and [show]
 * tells the listener at once that no ad was shown.
 */
class ResultInterstitial private constructor() {

    /** The listener of the ad being shown, cleared when its page goes away. */
    var callback: InterstitialAdapter.ShowListener? = null

    fun show(activity: Activity, listener: InterstitialAdapter.ShowListener?) {
        callback = null
        listener?.onResult(false)
    }

    companion object {
        private var instance: ResultInterstitial? = null

        @JvmStatic
        @Synchronized
        fun get(): ResultInterstitial {
            return instance ?: ResultInterstitial().also { instance = it }
        }
    }
}

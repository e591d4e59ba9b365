package app.ads3

import adapter.InterstitialAdapter
import android.app.Activity
import android.util.Log

/** Shows a full-screen ad at a place in the app (a tab switch, ...), if one is loaded. */
object AdDisplayHelper {

    private const val TAG = "AdDisplayHelper"

    /**
     * Shows the loaded interstitial over [activity]; [onResult] is told whether it was shown
     * (false when none is loaded or the activity is going away).
     */
    @JvmStatic
    fun showInterstitial(activity: Activity, placement: String, onResult: (Boolean) -> Any?) {
        if (activity.isFinishing) {
            onResult(false)
            return
        }
        InterstitialAdManager.getInstance().showAd(activity, object : InterstitialAdapter.ShowListener {
            override fun onResult(didShow: Boolean) {
                Log.d(TAG, "interstitial at $placement shown: $didShow")
                onResult(didShow)
            }
        })
    }
}

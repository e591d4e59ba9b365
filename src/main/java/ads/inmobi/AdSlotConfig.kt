package ads.inmobi

import admodel.AdError2
import android.content.Context

/**
 * One InMobi interstitial slot: its log tag, its placement id and the listener that hears what
 * happens to its ad (see InterstitialAdCallbacks).
 */
class AdSlotConfig(
    @JvmField val tag: String,
    @JvmField val adId: String,
    @JvmField val listener: Listener
) {
    interface Listener {
        fun onAdLoaded(context: Context, adId: String)

        fun onAdFailed(context: Context, error: AdError2)

        fun onAdShown(context: Context)

        fun onAdClicked(context: Context, adId: String)

        fun onAdClosed(context: Context)
    }
}

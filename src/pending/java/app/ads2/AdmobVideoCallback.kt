/*
 * Forwards full-screen events of an AdMob rewarded ad to the listener held by a RewardedAdHolder
 * and to logging. Clicks and impressions are logged through AnalyticsLogger, while show, dismiss
 * and show-failure events are logged through Logger2. Dismissal and failure to show take the same
 * path: release AdDisplayManager unless the holder suppresses display, tell the listener the ad
 * was dismissed, then reload the ad.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import app.analytics.AnalyticsLogger
import auth.Logger2
import app.display.AdDisplayManager

class AdmobVideoCallback(val activity: Activity, val context: Context, val adHolder: RewardedAdHolder) :
    FullScreenContentCallback() {
    override fun onAdClicked() {
        val adsListener = adHolder.listener
        if (adsListener != null) {
            val provider = adsListener.getProvider()
            if (provider.interaction != null) {
                provider.interaction.onClick(context)
            }
            if (provider.tracker != null) {
                // The provider is prepared before every tracker call, both here and in the load
                // callback.
                provider.prepare()
                provider.tracker.onClicked(context)
            }
        }
        AnalyticsLogger.log("AdmobVideo:onAdClicked")
    }

    override fun onAdDismissedFullScreenContent() {
        Logger2.instance()
        Logger2.log("AdmobVideo:onAdDismissedFullScreenContent")
        if (!adHolder.isSuppressDisplay) {
            AdDisplayManager.instance().release(context)
        }
        if (adHolder.listener != null) {
            adHolder.listener.onDismissed(context)
        }
        // A rewarded ad is shown only once, so reloading after each dismissal or failure gives the
        // holder a fresh ad for the next show.
        adHolder.reload(activity)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        if (!adHolder.isSuppressDisplay) {
            AdDisplayManager.instance().release(context)
        }
        Logger2.instance()
        Logger2.log("AdmobVideo:onAdFailedToShowFullScreenContent:" + adError.code + " -> " + adError.message)
        if (adHolder.listener != null) {
            adHolder.listener.onDismissed(context)
        }
        adHolder.reload(activity)
    }

    override fun onAdImpression() {
        AnalyticsLogger.log("AdmobVideo:onAdImpression")
    }

    override fun onAdShowedFullScreenContent() {
        Logger2.instance()
        Logger2.log("AdmobVideo:onAdShowedFullScreenContent")
        if (adHolder.listener != null) {
            adHolder.listener.onShown(context)
        }
    }
}

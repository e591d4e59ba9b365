/*
 * Forwards InMobi interstitial lifecycle events to the slot's listener and logs each one under the
 * slot's tag. A successful load reports onAdLoaded with the slot's ad id, and display reports
 * onAdShown. Both dismissal and display failure report onAdClosed. Fetch and load failures each
 * send an AdError built from the status code and message. Fetch success, will-display, rewards and
 * leaving the app are only logged.
 */
package ads.inmobi

import android.content.Context

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener

import admodel.AdError2 as AdError

import logging.Logger

/**
 * Every listener call passes back the context given here, along with the slot's ad id where the
 * listener takes one.
 */
class InterstitialAdCallbacks(
    private val context: Context,
    private val adSlot: AdSlotConfig
) : InterstitialAdEventListener() {

    override fun onAdClicked(ad: InMobiInterstitial, eventMap: Map<Any, Any>?) {
        Logger.getInstance().log("${adSlot.tag}:onAdClicked")
        adSlot.listener.onAdClicked(context, adSlot.adId)
    }

    override fun onAdDismissed(ad: InMobiInterstitial) {
        Logger.getInstance().log("${adSlot.tag}:onAdDismissed")
        adSlot.listener.onAdClosed(context)
    }

    override fun onAdDisplayFailed(ad: InMobiInterstitial) {
        Logger.getInstance().log("${adSlot.tag}:onAdDisplayFailed")
        // A failed display reaches the listener as a plain close with no AdError, so it cannot be
        // told apart from a dismissal.
        adSlot.listener.onAdClosed(context)
    }

    override fun onAdDisplayed(ad: InMobiInterstitial, adMetaInfo: AdMetaInfo) {
        Logger.getInstance().log("${adSlot.tag}:onAdDisplayed")
        adSlot.listener.onAdShown(context)
    }

    override fun onAdFetchFailed(ad: InMobiInterstitial, statusInfo: InMobiAdRequestStatus) {
        val adInfo = "${adSlot.tag}:onAdFetchFailed, errorCode: ${statusInfo.statusCode} ${statusInfo.message}"

        // The AdError code is always 0. The InMobi status code appears only inside the message
        // text, as in "tag:onAdFetchFailed, errorCode: <code> <message>".
        adSlot.listener.onAdFailed(context, AdError(adInfo, 0))

        Logger.getInstance().log(adInfo)
    }

    /**
     * No listener call is made here; the listener hears of a ready ad only from onAdLoadSucceeded.
     */
    override fun onAdFetchSuccessful(ad: InMobiInterstitial, adMetaInfo: AdMetaInfo) {
        Logger.getInstance().log("${adSlot.tag}:onAdFetchSuccessful")
    }

    override fun onAdLoadFailed(ad: InMobiInterstitial, statusInfo: InMobiAdRequestStatus) {
        val adInfo = "${adSlot.tag}:onAdLoadFailed, errorCode: ${statusInfo.statusCode} ${statusInfo.message}"

        adSlot.listener.onAdFailed(context, AdError(adInfo, 0))

        Logger.getInstance().log(adInfo)
    }

    override fun onAdLoadSucceeded(ad: InMobiInterstitial, adMetaInfo: AdMetaInfo) {
        Logger.getInstance().log("${adSlot.tag}:onAdLoadSucceeded")
        adSlot.listener.onAdLoaded(context, adSlot.adId)
    }

    override fun onAdWillDisplay(ad: InMobiInterstitial) {
        Logger.getInstance().log("${adSlot.tag}:onAdWillDisplay")
    }

    override fun onRewardsUnlocked(ad: InMobiInterstitial, rewards: MutableMap<Any, Any>?) {
        Logger.getInstance().log("${adSlot.tag}:onRewardsUnlocked")
    }

    override fun onUserLeftApplication(ad: InMobiInterstitial) {
        Logger.getInstance().log("${adSlot.tag}:onUserLeftApplication")
    }
}

/*
 * Wraps a myTarget interstitial in the AdInterstitialProvider load-then-show cycle. load checks
 * its inputs, refuses to run while audio is muted, creates the ad for the numeric slot and
 * forwards SDK events to the LoadCallback. Its onLoad sets the loaded flag that isLoaded and show
 * check. isLoaded, show and destroy are synchronized on the adapter, and each successful show
 * clears the flag, so showing again needs another load. The AdDisplayManager singleton is told
 * when display starts in show. It is told that display ended on dismiss, on failure to show, or
 * when show throws.
 */
package ads.vk

import adbase.AdInteractionCallback
import adbase.AdInterstitialProvider
import ads.model.AccountItem
import admodel.AdError2
import app.analytics.AnalyticsLogger
import audio.AudioSupport
import display.AdDisplayManager
import auth.Logger2
import com.my.target.ads.InterstitialAd as InterstitialAdUnit
import com.my.target.common.models.IAdLoadingError as LoadError
import com.my.target.common.models.IAdLoadingError as LoadErrorInfo
import android.app.Activity

/**
 * VK Interstitial
 */
class VkInterstitialAdapter : AdInterstitialProvider() {
    /**
     * This is set in onLoad and cleared when a new load starts. After destroy, isLoaded still returns false
     * because interstitialAd is null.
     */
    var loaded = false
    var interstitialAd: InterstitialAdUnit? = null
    /**
     * Null until the first load, so getAdTag returns "VKInterstitial@null" before then.
     */
    var slotId: String? = null

    override fun getAdTag(): String? {
        return "VKInterstitial@" + slotId
    }

    override fun load(
        activity: Activity?,
        adItem: AccountItem?,
        adEventHandler: AdInteractionCallback.LoadCallback?,
    ) {
        AnalyticsLogger.logTrace("VKInterstitial:load")
        if (activity == null || adItem == null || adItem.args == null) {
            adEventHandler!!.onAdLoadFailed(activity, AdError2("VKInterstitial:Please check params is right.", 0))
            return
        }

        // When AudioSupport reports the device as muted, load fails with "not support mute!" and
        // no ad is created.
        if (AudioSupport.isMuted(activity)) {
            adEventHandler!!.onAdLoadFailed(activity, AdError2("VKInterstitial:not support mute!", 0))
            return
        }

        if (!AdProviderRewards.initialized) {
            AdProviderRewards.initialized =
                true
        }

        try {
            slotId = adItem.args!!.id
            loaded = false

            // parseInt throws for a null or non-numeric id. The catch below reports this as a load
            // exception, so interstitialAd is not replaced.
            interstitialAd = InterstitialAdUnit(Integer.parseInt(slotId), activity.applicationContext)

            interstitialAd!!.listener = object : InterstitialAdUnit.InterstitialAdListener {
                override fun onLoad(interstitialAd: InterstitialAdUnit) {
                    // The flag is set before onAdLoad runs, so a caller that shows from inside
                    // that callback finds the ad ready.
                    loaded = true
                    adEventHandler!!.onAdLoad(activity, slotId!!)
                    AnalyticsLogger.logTrace("VKInterstitial:onLoad")
                }

                override fun onDismiss(interstitialAd: InterstitialAdUnit) {
                    // Closes the display state opened by onShowStart in show, and does so before
                    // the caller receives onAdClosed.
                    AdDisplayManager.getInstance().onShowEnd(activity)
                    adEventHandler!!.onAdClosed(activity)
                    Logger2.getInstance()
                    Logger2.logDebug("VKInterstitial:onDismiss")
                }

                override fun onDisplay(interstitialAd: InterstitialAdUnit) {
                    Logger2.getInstance()
                    Logger2.logDebug("VKInterstitial:onDisplay")
                    adEventHandler!!.onAdImpression(activity)
                }

                override fun onNoAd(reason: LoadError, interstitialAd: InterstitialAdUnit) {
                    adEventHandler!!.onAdLoadFailed(
                        activity, AdError2(
                            "VKInterstitial:onNoAd errorCode:" + (reason as LoadErrorInfo).code + " " + (reason as LoadErrorInfo).message,
                            0
                        )
                    )
                    Logger2.getInstance()
                    Logger2.logDebug(("VKInterstitial:onNoAd errorCode:" + (reason as LoadErrorInfo).code + " " + (reason as LoadErrorInfo).message))
                }

                override fun onClick(interstitialAd: InterstitialAdUnit) {
                    adEventHandler!!.onAdClick(activity, slotId!!)
                    AnalyticsLogger.logTrace("VKInterstitial:onClick")
                }

                // Video completion is only traced and is not forwarded to the callback.
                override fun onVideoCompleted(interstitialAd: InterstitialAdUnit) {
                    AnalyticsLogger.logTrace("VKInterstitial:onVideoCompleted")
                }

                // A failed show is handled like a dismissal: the display manager's show state ends
                // and the caller still receives onAdClosed.
                override fun onFailedToShow(interstitialAd: InterstitialAdUnit) {
                    AdDisplayManager.getInstance().onShowEnd(activity)
                    adEventHandler!!.onAdClosed(activity)
                    Logger2.getInstance()
                    Logger2.logDebug("VKInterstitial:onFailedToShow")
                }
            }
            interstitialAd!!.load()
        } catch (e: Throwable) {
            adEventHandler!!.onAdLoadFailed(
                activity, AdError2("VKInterstitial:load exception, please check log", 0)
            )
            Logger2.getInstance()
            Logger2.logError(e)
        }
    }

    /**
     * It's ready to show.
     */
    @Synchronized
    override fun isLoaded(): Boolean {
        // Example: after onLoad this is true, after a successful show it is false, and after
        // destroy it is false even if loaded is still set.
        return interstitialAd != null && loaded
    }

    @Synchronized
    override fun show(activity: Activity?, showCallback: AdInterstitialProvider.ShowCallback?) {
        var isShow = false
        try {
            // When no ad is ready, nothing is shown and the callback below receives false.
            if (interstitialAd != null && loaded) {
                // onShowStart runs before show() so that the manager is already in show state when
                // the SDK's display or dismiss events arrive.
                AdDisplayManager.getInstance().onShowStart(activity)
                interstitialAd!!.show()
                // These two lines run only after show() returns. If it throws, loaded stays true
                // and isShow stays false.
                loaded = false
                isShow = true
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // Ends the display state even when onShowStart itself was what threw.
            AdDisplayManager.getInstance().onShowEnd(activity)
        }
        // Reports exactly once per call: true only when show() returned without throwing.
        showCallback!!.onShowResult(isShow)
    }

    @Synchronized
    override fun destroy(activity: Activity?) {
        try {
            // Detaches the listener first, so that a pending dismiss or load event no longer
            // reaches the callback. Then the ad is released and the reference is cleared.
            interstitialAd?.let { adv ->
                adv.listener = null
                adv.destroy()
                interstitialAd = null
            }
            Logger2.getInstance()
            Logger2.logDebug("VKInterstitial:destroy")
        } catch (e: Throwable) {
            Logger2.getInstance()
            Logger2.logError(e)
        }
    }
}

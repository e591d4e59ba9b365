/*
 * Adapts a myTarget banner view to the AdBannerProvider contract. load checks its inputs, builds a
 * view for the numeric slot id taken from the account args, wires the view's listener so that
 * load, no-ad, show and click events go to the given LoadCallback, and then starts loading. The
 * view and the slot id stay in fields, so getAdTag can report the slot and destroy can detach the
 * listener and release the view. Bad params, a non-numeric slot id or an exception thrown during
 * setup are reported through onAdLoadFailed with code 0 and are not rethrown.
 */
package ads.vk

import adbase.AdBannerProvider
import adbase.AdInteractionCallback
import ads.model.AccountArgs
import ads.model.AccountItem
import admodel.AdError2
import admodel.AdResult
import app.analytics.AnalyticsLogger
import auth.Logger2
import prefs.PreferenceStore
import com.my.target.ads.MyTargetView as BannerAdView
import com.my.target.common.models.IAdLoadingError as LoadError
import com.my.target.common.models.IAdLoadingError as LoadErrorInfo
import android.app.Activity

/**
 * VK Banner
 */
class VkBannerAdapter : AdBannerProvider() {
    var vkBanner: BannerAdView? = null
    var adConfig: AccountArgs? = null
    var slotId: String? = null

    override fun getAdTag(): String {
        // Before any load, slotId is null, so the tag reads "VKBanner@null".
        return "VKBanner@" + slotId
    }

    override fun load(
        activity: Activity?,
        adItem: AccountItem?,
        bannerEventHandler: AdInteractionCallback.LoadCallback?,
    ) {
        AnalyticsLogger.logTrace("VKBanner:load")
        // A missing activity, item or args ends the call after a single failure callback. The
        // callback itself must be non-null because it is dereferenced with !!.
        if (activity == null || adItem == null || adItem.args == null) {
            bannerEventHandler!!.onAdLoadFailed(
                activity, AdError2("VKBanner:Please check params is right.", 0)
            )
            return
        }

        // Sets the shared initialized flag that the other VK adapters here check in the same way.
        if (!AdProviderRewards.initialized) {
            AdProviderRewards.initialized =
                true
        }

        adConfig = adItem.args
        // The application context is used for the view and for the no-ad, show, click and
        // exception callbacks, while onLoad passes the activity.
        val application = activity.applicationContext

        try {
            // The slot is stored before it is parsed, so getAdTag shows the raw id even when
            // parsing fails below.
            slotId = adConfig!!.id

            vkBanner = BannerAdView(activity.applicationContext)
            // Auto-refresh is on unless the "vk_b_refresh" preference is stored as false.
            vkBanner!!.setRefreshAd(
                PreferenceStore.getBoolean(
                    application, "vk_b_refresh", true
                )
            )

            // parseInt throws NumberFormatException for a null or non-numeric id, such as "abc".
            // The catch below turns this into the "load exception" failure. "12345" becomes slot
            // 12345.
            vkBanner!!.setSlotId(Integer.parseInt(slotId))

            vkBanner!!.setListener(object : BannerAdView.MyTargetViewListener {
                override fun onLoad(inlineAdView: BannerAdView) {
                    // Hands the loaded view itself to the caller, with a result labelled "VK" and
                    // "B" plus the slot id.
                    bannerEventHandler!!.onAdLoad(
                        activity, inlineAdView, AdResult("VK", "B", slotId)
                    )
                    Logger2.getInstance()
                    Logger2.logDebug("VKBanner:onLoad")
                }

                override fun onNoAd(reason: LoadError, inlineAdView: BannerAdView) {
                    // Builds the message from the SDK error's code and message, in the form
                    // "VKBanner:onNoAd errorCode:<code> <message>", always with error code 0.
                    bannerEventHandler!!.onAdLoadFailed(
                        application, AdError2(
                            "VKBanner:onNoAd errorCode:" + (reason as LoadErrorInfo).code + " " + (reason as LoadErrorInfo).message,
                            0
                        )
                    )
                    Logger2.getInstance()
                    Logger2.logDebug(("VKBanner:onNoAd errorCode:" + (reason as LoadErrorInfo).code + " " + (reason as LoadErrorInfo).message))
                }

                override fun onShow(inlineAdView: BannerAdView) {
                    bannerEventHandler!!.onAdImpression(application)
                    Logger2.getInstance()
                    Logger2.logDebug("VKBanner:onShow")
                }

                override fun onClick(inlineAdView: BannerAdView) {
                    // slotId is non-null here because a null id makes parseInt throw before the
                    // listener is ever set.
                    bannerEventHandler!!.onAdClick(application, slotId!!)
                    AnalyticsLogger.logTrace("VKBanner:onClick")
                }
            })
            // Loading starts only after the listener is attached, so the first SDK event cannot be
            // missed.
            vkBanner!!.load()
        } catch (e: Throwable) {
            bannerEventHandler!!.onAdLoadFailed(
                application, AdError2(
                    "VKBanner:load exception, please check log", 0
                )
            )
            Logger2.getInstance()
            Logger2.logError(e)
        }
    }

    override fun destroy(activity: Activity?) {
        try {
            // The listener is cleared before destroy so that late SDK events no longer reach the
            // handler. Because of the null-safe let, a second destroy only logs.
            vkBanner?.let { adv ->
                adv.setListener(null)
                adv.destroy()
                vkBanner = null
            }
            Logger2.getInstance()
            Logger2.logDebug("VKBanner:destroy")
        } catch (e: Throwable) {
            Logger2.getInstance()
            Logger2.logError(e)
        }
    }
}

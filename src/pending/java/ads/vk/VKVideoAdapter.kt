package ads.vk

import Rd.d1_2
import ads.display.AdDisplayManager
import ads.model.AccountItem
import admodel.AdError2
import ads.provider.AdProvider.AdLoadListener
import ads.provider.AdProviderVideo
import app.analytics.AnalyticsLogger
import app.audio.AudioSupport
import auth.Logger2
import android.app.Activity

/**
 * Rewarded video for one slot. isReady() and show() require both the ad object and the loaded flag
 * set in onLoad.
 */
class VKVideoAdapter : AdProviderVideo() {
    private var videoAd: Sd.g_2? = null
    private var slotId: String? = null
    private var loaded = false

    @Synchronized
    override fun destroy(activity: Activity) {
        try {
            if (null != videoAd) {
                // Detaches the callback object before b() runs and the reference is dropped.
                videoAd!!.i = null
                videoAd!!.b()
                // loaded is not reset, but isReady() still returns false because videoAd is now
                // null.
                videoAd = null
            }
            Logger2.getInstance().log("VKVideo:destroy")
        } catch (e: Throwable) {
            Logger2.getInstance().logException(e)
        }
    }


    override fun describe(): String {
        val html = StringBuilder("VKVideo@")
        html.append(slotId)
        return html.toString()
    }

    override fun load(
        activity: Activity?,
        accountItem: AccountItem?,
        listener: AdLoadListener?
    ) {
        AnalyticsLogger.log("VKVideo:load")
        // Activity, the account args and the listener must all be present. Otherwise execution
        // falls through to the failure handling at the end.
        if (null != activity && null != accountItem!!.args && null != listener) {
            // Unsupported mute fails at once, before any ad object is created.
            if (AudioSupport.isMuteUnsupported(activity)) {
                listener.onFailed(
                    activity,
                    AdError2("VKVideo:not support mute!", 0)
                )
                return
            }
            if (!VKAdapter.initialized) {
                VKAdapter.initialized = true
            }
            try {
                slotId = accountItem.args!!.id
                videoAd = Sd.g_2(slotId!!.toInt(), activity.applicationContext)
                val adl: AdLoadListener? = listener
                videoAd!!.i = object : Sd.g_2.a_2 {
                    override fun onDismiss(rewardedVideoAd: Sd.g_2) {
                        // This end() pairs with begin() in show(). onFailedToShow also calls
                        // end(), so a display that never appears does not leave it open.
                        AdDisplayManager.getInstance().end(activity)
                        adl?.onDismissed(activity)
                        AnalyticsLogger.log("VKVideo:onDismiss")
                    }

                    override fun onReward(reward: Sd.f_2, rewardedVideoAd: Sd.g_2) {
                        Logger2.getInstance().log("VKVideo:onReward")
                        adl?.onRewarded(activity)
                    }

                    override fun onNoAd(reason: Vd.c_2, rewardedVideoAd: Sd.g_2) {
                        val error = reason as d1_2
                        adl?.onFailed(activity, AdError2("VKVideo:onNoAd errorCode:" + error.a + " " + error.b, 0))
                        Logger2.getInstance().log("VKVideo:onNoAd errorCode:" + error.a + " " + error.b)
                    }

                    override fun onClick(rewardedVideoAd: Sd.g_2) {
                        if (adl != null) {
                            adl.onAdClicked(activity, slotId!!)
                        }
                        AnalyticsLogger.log("VKVideo:onClick")
                    }

                    override fun onLoad(rewardedVideoAd: Sd.g_2) {
                        if (adl != null) {
                            // adl is the non-null listener checked above, so loaded becomes true
                            // on every onLoad.
                            loaded = true
                            adl.onAdLoaded(activity, slotId!!)
                        }
                        AnalyticsLogger.log("VKVideo:onLoad")
                    }

                    override fun onDisplay(rewardedVideoAd: Sd.g_2) {
                        Logger2.getInstance().log("VKVideo:onDisplay")
                        adl?.onDisplayed(activity)

                    }


                    override fun onFailedToShow(rewardedVideoAd: Sd.g_2) {
                        AdDisplayManager.getInstance().end(activity)
                        adl?.onDismissed(activity)
                        AnalyticsLogger.log("VKVideo:onFailedToShow")
                    }


                }
                // The callback object is attached before c() is called.
                videoAd!!.c()
            } catch (e: Throwable) {
                listener.onFailed(
                    activity,
                    AdError2("VKVideo:load exception, please check log", 0)
                )
                Logger2.getInstance().logException(e)
            }
            return
        }
        if (listener == null) {
            // With no listener there is nothing to report to, so the call throws instead.
            throw IllegalArgumentException("VKVideo:Please check MediationListener is right.")
        } else listener.onFailed(
            activity,
            AdError2("VKVideo:Please check params is right.", 0)
        )
    }

    @Synchronized
    override fun isReady(): Boolean {
        return null != videoAd && loaded
    }

    @Synchronized
    override fun show(activity: Activity): Boolean {
        var ret = false
        try {
            if (null != videoAd && loaded) {
                // begin() runs before d(). If d() throws, end() undoes it and show() returns
                // false.
                AdDisplayManager.getInstance().begin(activity)
                videoAd!!.d()
                ret = true
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            ret = false
            AdDisplayManager.getInstance().end(activity)
        }
        return ret
    }


}

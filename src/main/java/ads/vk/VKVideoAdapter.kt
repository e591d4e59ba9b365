/*
 * Wraps a rewarded video ad so the mediation layer can load it, ask whether it is ready, and show
 * it once. load builds a new RewardedAd for the slot id taken from the account args and routes its
 * callbacks to the caller's AdLoadListener. onLoad sets the loaded flag, which both isReady and
 * show check. show marks the start of a display with AdDisplayManager, and the dismiss,
 * failed-to-show and exception paths mark its end. destroy detaches the callbacks and releases the
 * ad.
 */
package ads.vk

import com.my.target.ads.Reward
import com.my.target.ads.RewardedAd
import com.my.target.common.models.IAdLoadingError
import display.AdDisplayManager
import ads.model.AccountItem
import admodel.AdError2
import ads.provider.AdProvider.AdLoadListener
import ads.provider.AdProviderVideo
import app.analytics.AnalyticsLogger
import audio.AudioSupport
import auth.Logger2
import android.app.Activity

class VKVideoAdapter : AdProviderVideo() {
    private var videoAd: RewardedAd? = null
    private var slotId: String? = null
    /**
     * True only between a successful onLoad and the next show; each load resets it, so one load
     * allows at most one show.
     */
    private var loaded = false

    @Synchronized
    override fun destroy(activity: Activity) {
        try {
            if (null != videoAd) {
                videoAd!!.listener = null
                videoAd!!.destroy()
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
        // accountItem is dereferenced with !! here, so a non-null activity with a null accountItem
        // throws instead of reaching the failure paths below.
        if (null != activity && null != accountItem!!.args && null != listener) {
            // When AudioSupport reports that mute is unsupported, load fails at once without
            // creating an ad.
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
                loaded = false
                slotId = accountItem.args!!.id
                // The slot id must be a decimal integer string; "abc" throws
                // NumberFormatException, which the catch below turns into onFailed.
                videoAd = RewardedAd(slotId!!.toInt(), activity.applicationContext)
                val adl: AdLoadListener? = listener
                videoAd!!.listener = object : RewardedAd.RewardedAdListener {
                    override fun onDismiss(rewardedVideoAd: RewardedAd) {
                        AdDisplayManager.getInstance().end(activity)
                        adl?.onDismissed(activity)
                        AnalyticsLogger.log("VKVideo:onDismiss")
                    }

                    override fun onReward(reward: Reward, rewardedVideoAd: RewardedAd) {
                        Logger2.getInstance().log("VKVideo:onReward")
                        adl?.onRewarded(activity)
                    }

                    override fun onNoAd(reason: IAdLoadingError, rewardedVideoAd: RewardedAd) {
                        val error = reason
                        adl?.onFailed(activity, AdError2("VKVideo:onNoAd errorCode:" + error.code + " " + error.message, 0))
                        Logger2.getInstance().log("VKVideo:onNoAd errorCode:" + error.code + " " + error.message)
                    }

                    override fun onClick(rewardedVideoAd: RewardedAd) {
                        if (adl != null) {
                            adl.onAdClicked(activity, slotId!!)
                        }
                        AnalyticsLogger.log("VKVideo:onClick")
                    }

                    // loaded is set only when a listener is present, so without one isReady stays
                    // false even after a load.
                    override fun onLoad(rewardedVideoAd: RewardedAd) {
                        if (adl != null) {
                            loaded = true
                            adl.onAdLoaded(activity, slotId!!)
                        }
                        AnalyticsLogger.log("VKVideo:onLoad")
                    }

                    override fun onDisplay(rewardedVideoAd: RewardedAd) {
                        Logger2.getInstance().log("VKVideo:onDisplay")
                        adl?.onDisplayed(activity)

                    }


                    // Ends the display begun in show, as onDismiss does, so each begin is paired
                    // with an end on both outcomes.
                    override fun onFailedToShow(rewardedVideoAd: RewardedAd) {
                        AdDisplayManager.getInstance().end(activity)
                        adl?.onDismissed(activity)
                        AnalyticsLogger.log("VKVideo:onFailedToShow")
                    }


                }
                videoAd!!.load()
            } catch (e: Throwable) {
                listener.onFailed(
                    activity,
                    AdError2("VKVideo:load exception, please check log", 0)
                )
                Logger2.getInstance().logException(e)
            }
            return
        }
        // A null listener is thrown as an IllegalArgumentException; otherwise the missing activity
        // or args are reported through the listener.
        if (listener == null) {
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
                AdDisplayManager.getInstance().begin(activity)
                videoAd!!.show()
                // Cleared right after show, so isReady reports false until another load completes.
                loaded = false
                ret = true
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            ret = false
            // An exception from show undoes the begin call, so AdDisplayManager is not left in a
            // displaying state.
            AdDisplayManager.getInstance().end(activity)
        }
        return ret
    }


}

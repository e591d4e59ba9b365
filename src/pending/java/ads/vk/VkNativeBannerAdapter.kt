/*
 * Adapts a VK native banner to AdBannerProvider by building the ad's view itself. load reads
 * optional layout and ad-choices overrides from the args params, creates the native unit for the
 * numeric slot with loadMode and extras.mode set to 1, and starts loading. When onLoad fires, it
 * inflates the inner layout and fills in title, description and call-to-action from the engine's
 * banner. It then adds an icon view, registers the clickable views, and nests the result in a root
 * layout, which becomes the view passed to onAdLoad. The view is built under the adapter's
 * monitor, the same one destroy holds. A destroy therefore completes either before the view is
 * built, in which case load reports failure, or after it.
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
import vkerror.LoadError
import vkinternal.LoadErrorInfo
import vknative.NativeBannerUnit
import vknativedata.NativeBannerData
import vkviews.AdIconView
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * VK Native Banner
 */
class VkNativeBannerAdapter : AdBannerProvider() {
    /**
     * Set by load and cleared by destroy. onLoad checks this field under the lock to tell whether
     * the adapter was destroyed.
     */
    var nativeAd: NativeBannerUnit? = null
    var adConfig: AccountArgs? = null
    var slotId: String? = null
    /**
     * Passed to the unit as adChoicesPlacement. It is 0 unless the "ad_choices_position" param
     * overrides it.
     */
    var adChoicesPosition = 0
    /**
     * Passed to LayoutInflater as the inner ad layout. It can be overridden through the
     * "layout_id" param.
     */
    var layoutId = 2131558490
    /**
     * Inflated as the outer container that holds the inner layout. It can be overridden through
     * the "root_layout_id" param.
     */
    var rootLayoutId = 2131558494

    override fun getAdTag(): String {
        return "VKNativeBanner@" + slotId
    }

    override fun load(
        activity: Activity?,
        adItem: AccountItem?,
        bannerEventHandler: AdInteractionCallback.LoadCallback?,
    ) {
        AnalyticsLogger.logTrace("VKNativeBanner:load")
        if (activity == null || adItem == null || adItem.args == null) {
            bannerEventHandler!!.onAdLoadFailed(
                activity, AdError2("VKNativeBanner:Please check params is right.", 0)
            )
            return
        }

        if (!AdProviderRewards.initialized) {
            AdProviderRewards.initialized =
                true
        }

        try {
            adConfig = adItem.args
            // When params are absent, the three fields keep the values from the previous load, or
            // the defaults on the first load. When params are present, each missing key falls back
            // to the default written here.
            val params = adConfig!!.params
            if (params != null) {
                layoutId = params.getInt(
                    "layout_id", 2131558490
                )
                adChoicesPosition = params.getInt(
                    "ad_choices_position", 0
                )
                rootLayoutId = params.getInt(
                    "root_layout_id",
                    2131558494
                )
            }
            slotId = adConfig!!.id

            // parseInt throws for a null or non-numeric id, which ends in the "load exception"
            // failure below.
            nativeAd = NativeBannerUnit(Integer.parseInt(slotId), activity.applicationContext)
            val config = nativeAd!!.config
            config.loadMode = 1
            config.extras.mode = 1
            nativeAd!!.adChoicesPlacement = adChoicesPosition
            nativeAd!!.listener = object : NativeBannerUnit.Listener {
                override fun onClick() {
                    Logger2.getInstance()
                    Logger2.logDebug("VKNativeBanner:onClick")
                    // slotId is non-null here because a null id makes parseInt throw before the
                    // listener is set.
                    bannerEventHandler!!.onAdClick(activity, slotId!!)
                }

                override fun onNoAd(reason: LoadError) {
                    bannerEventHandler!!.onAdLoadFailed(
                        activity, AdError2(
                            "VKNativeBanner:onNoAd errorCode:" + (reason as LoadErrorInfo).code + " " + (reason as LoadErrorInfo).message,
                            0
                        )
                    )
                    Logger2.getInstance()
                    Logger2.logDebug(("VKNativeBanner:onNoAd errorCode:" + (reason as LoadErrorInfo).code + " " + (reason as LoadErrorInfo).message))
                }

                override fun onShow() {
                    Logger2.getInstance()
                    Logger2.logDebug("VKNativeBanner:onShow")
                    bannerEventHandler!!.onAdImpression(activity)
                }

                override fun onLoad(banner: NativeBannerData) {
                    var nativeView: View? = null
                    // Uses the same monitor as the @Synchronized destroy, so nativeAd cannot be
                    // cleared while the view is being built.
                    synchronized(this@VkNativeBannerAdapter) {
                        // After destroy, nativeAd is null, so nativeView stays null and the caller
                        // receives "getAdView failed".
                        if (nativeAd != null) {
                            try {
                                val engine = nativeAd!!.engine
                                // A null engine leaves nativeAdData null. The !! below then
                                // throws, the catch logs it, and the load fails with "getAdView
                                // failed".
                                val nativeAdData = engine?.getBanner()
                                // The view is built only when title and description joined
                                // together are not empty according to PreferenceStore.isEmpty.
                                // Otherwise nativeView stays null and the load fails.
                                if (!PreferenceStore.isEmpty(nativeAdData!!.title + nativeAdData.description)) {
                                    val inflater = LayoutInflater.from(activity)
                                    val rootView = inflater.inflate(layoutId, null)
                                    val title = rootView.findViewById<TextView>(2131361950)
                                    val description =
                                        rootView.findViewById<TextView>(2131361940)
                                    val cta = rootView.findViewById<Button>(2131361929)
                                    val icon = rootView.findViewById<ImageView>(2131361943)
                                    // The ImageView from the layout is hidden. The icon is shown
                                    // instead through an AdIconView added to the visible
                                    // container, sized square from the dimension read below.
                                    icon.visibility = View.GONE
                                    val iconLayout =
                                        rootView.findViewById<LinearLayout>(2131361942)
                                    iconLayout.visibility = View.VISIBLE
                                    title.text = nativeAdData.title
                                    description.text = nativeAdData.description
                                    cta.text = nativeAdData.ctaText
                                    val mediaView = AdIconView(activity)
                                    val iconSize = activity.resources.getDimensionPixelSize(2131165272)
                                    iconLayout.addView(
                                        mediaView, LinearLayout.LayoutParams(
                                            iconSize, iconSize
                                        )
                                    )
                                    // The title, description, call-to-action and icon are
                                    // registered as clickable with the unit, with the inner view
                                    // as the container.
                                    val clickableViews = ArrayList<View>()
                                    clickableViews.add(title)
                                    clickableViews.add(description)
                                    clickableViews.add(cta)
                                    clickableViews.add(mediaView)
                                    nativeAd!!.registerView(rootView, clickableViews)
                                    val rootLayout = inflater.inflate(rootLayoutId, null)
                                    nativeView = rootLayout
                                    val adTag = rootLayout.findViewById<LinearLayout>(2131361947)
                                    adTag.addView(rootView)
                                }
                            } catch (e: Throwable) {
                                Logger2.getInstance()
                                Logger2.logError(e)
                            }
                        }
                    }

                    // The callback runs outside the lock, so caller code that calls destroy cannot
                    // deadlock with the view building above.
                    if (nativeView != null) {
                        bannerEventHandler!!.onAdLoad(
                            activity, nativeView, AdResult(
                                "VK", "NB", slotId
                            )
                        )
                        Logger2.getInstance()
                        Logger2.logDebug("VKNativeBanner:onLoad")
                    } else {
                        bannerEventHandler!!.onAdLoadFailed(
                            activity, AdError2("VKNativeBanner:getAdView failed", 0)
                        )
                    }
                }
            }
            nativeAd!!.load()
        } catch (e: Throwable) {
            bannerEventHandler!!.onAdLoadFailed(
                activity, AdError2(
                    "VKNativeBanner:load exception, please check log", 0
                )
            )
            Logger2.getInstance()
            Logger2.logError(e)
        }
    }

    @Synchronized
    override fun destroy(activity: Activity?) {
        try {
            // Only the listener and the reference are dropped. Any onLoad still pending then finds
            // nativeAd null and reports failure.
            nativeAd?.let { adv ->
                adv.listener = null
                nativeAd = null
            }
        } catch (e: Throwable) {
            Logger2.getInstance()
            Logger2.logError(e)
        }
    }
}

/*
 * Sets up a native banner for a numeric slot id, builds a view from its content, and hands that
 * view to the mediation listener. load reads layout ids and an ad choices position from the
 * account args extras, constructs the banner, sets some of its fields, and assigns it an object
 * implementing its callbacks before calling b(). That object's onLoad calls getNativeAdView, which
 * inflates the content layout, fills title, text and button, adds an ad choices view, passes the
 * clickable views to banner.c, and nests the result in a root layout. A null result from
 * getNativeAdView is reported as a failure. destroy clears the callbacks and drops the banner.
 */
package ads.vk

import ralrerio.dumbbellapp.homeworkout.R
import Rd.D0_2
import Rd.d1_2
import Rd.j2_2
import ads.model.AccountArgs
import ads.model.AccountItem
import admodel.AdError2
import ads.model.AdViewData
import ads.provider.AdProvider.AdLoadListener
import ads.provider.AdProviderBanner
import app.analytics.AnalyticsLogger
import auth.Logger2
import prefs.PreferenceStore

import android.app.Activity
import android.content.Context
import android.os.BaseBundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import java.util.ArrayList

class VKNativeBannerAdapter : AdProviderBanner() {
    private var nativeBanner: Yd.b_2? = null
    private var adParams: AccountArgs? = null
    private var slotId: String? = null
    private var adChoicesPosition = 0
    /**
     * These are the defaults for the content and wrapper layouts; each load overwrites both from
     * the extras and falls back to these same resources when a key is missing.
     */
    private var layoutId = R.layout.banner_native
    private var rootLayoutId = R.layout.banner_native_result

    // Builds the ad view from the loaded banner; returns null when there is no usable content.
    @Synchronized
    private fun getNativeAdView(context: Context): View? {
        var adView: View? = null
        val banner = nativeBanner
        if (banner != null) {
            try {
                val engine: j2_2? = banner.g
                val data: Zd.a_2? = engine?.d()
                // A null engine or data makes data!! throw, so the catch logs it and the method
                // returns null, which onLoad reports as getAdView failed; otherwise the view is
                // built only when PreferenceStore.isEmpty rejects f and h joined together.
                if (!PreferenceStore.isEmpty(data!!.f + data.h)) {
                    val nativeView = LayoutInflater.from(context).inflate(layoutId, null)

                    val title = nativeView.findViewById<TextView>(R.id.title)
                    val text = nativeView.findViewById<TextView>(R.id.text)
                    val button = nativeView.findViewById<Button>(R.id.btn)
                    (nativeView.findViewById<View>(R.id.logo) as ImageView).visibility = View.GONE
                    val adChoices = nativeView.findViewById<LinearLayout>(R.id.adchoice)
                    adChoices.visibility = View.VISIBLE
                    title.text = data.f
                    text.text = data.h
                    button.text = data.g
                    val adChoicesView = ae.a_2(context)
                    // The same dimension is used for both width and height, so the ad choices view
                    // is square.
                    val height =
                        context.resources.getDimensionPixelSize(R.dimen.ad_choice_size)
                    adChoices.addView(adChoicesView, LinearLayout.LayoutParams(height, height))
                    // Title, text, button and the ad choices view are the views passed to
                    // banner.c, and the hidden logo is left out.
                    val clickViews: MutableList<View> =
                        ArrayList()
                    clickViews.add(title)
                    clickViews.add(text)
                    clickViews.add(button)
                    clickViews.add(adChoicesView)
                    banner.c(nativeView, clickViews)

                    // The filled content view is nested inside the root layout's nativ container,
                    // and that wrapper is what the listener receives.
                    adView = LayoutInflater.from(context).inflate(rootLayoutId, null)
                    (adView!!.findViewById<View>(R.id.nativ) as LinearLayout).addView(nativeView)
                }
            } catch (e: Throwable) {
                Logger2.getInstance().logException(e)
            }
        }
        return adView
    }

    override fun describe(): String {
        val html = StringBuilder("VKNativeBanner@")
        html.append(slotId)
        return html.toString()
    }

    override fun load(
        activity: Activity?,
        accountItem: AccountItem?,
        listener: AdLoadListener?
    ) {
        AnalyticsLogger.log("VKNativeBanner:load")
        if (null != activity && null != accountItem) {
            val params: AccountArgs? = accountItem.args
            if (null != params) {
                if (!VKAdapter.initialized) {
                    VKAdapter.initialized = true
                }
                try {
                    adParams = params

                    val extras: BaseBundle? = params.extras
                    if (extras != null) {
                        // PlacementParser writes layout_id only when it is nonzero and never
                        // writes root_layout_id, so parsed items always keep the default root
                        // layout.
                        layoutId = extras.getInt("layout_id", R.layout.banner_native)
                        adChoicesPosition = extras.getInt("ad_choices_position", 0)
                        rootLayoutId =
                            extras.getInt("root_layout_id", R.layout.banner_native_result)

                    }
                    slotId = params.id
                    // toInt requires a decimal slot id; on failure, control goes to the catch and
                    // the error is reported through onFailed.
                    nativeBanner =
                        Yd.b_2(slotId!!.toInt(), activity.applicationContext)
                    val cachePolicy: D0_2 = nativeBanner!!.a
                    cachePolicy.g = 0
                    cachePolicy.j.f = 0
                    // The position from the extras is assigned before the callback object is
                    // installed and before b() is called.
                    nativeBanner!!.k = adChoicesPosition
                    nativeBanner!!.h = object : Yd.b_2.a_2 {
                        override fun onLoad(banner: Zd.b_2, nativeBannerAd: Yd.b_2) {
                            // The view is built from the nativeBanner field at callback time,
                            // using the activity that was passed to load.
                            val adView = getNativeAdView(activity)
                            if (adView != null) {
                                listener!!.onLoaded(
                                    activity,
                                    adView,
                                    AdViewData("VK", "NB", slotId)
                                )
                                Logger2.getInstance().log("VKNativeBanner:onLoad")
                            } else {
                                listener!!.onFailed(
                                    activity,
                                    AdError2("VKNativeBanner:getAdView failed", 0)
                                )
                            }
                        }

                        override fun onClick(nativeBannerAd: Yd.b_2) {
                            Logger2.getInstance().log("VKNativeBanner:onClick")
                            listener!!.onAdClicked(activity, slotId!!)
                        }

                        override fun onNoAd(reason: Vd.c_2, nativeBannerAd: Yd.b_2) {
                            // The reason is cast to d1_2 so that its a and b values can go into
                            // the message; a reason of any other type throws ClassCastException
                            // here.
                            val error = reason as d1_2
                            listener!!.onFailed(
                                activity,
                                AdError2("VKNativeBanner:onNoAd errorCode:" + error.a + " " + error.b, 0)
                            )
                            Logger2.getInstance().log("VKNativeBanner:onNoAd errorCode:" + error.a + " " + error.b)
                        }

                        override fun onShow(nativeBannerAd: Yd.b_2) {
                            Logger2.getInstance().log("VKNativeBanner:onShow")
                            listener!!.onDisplayed(activity)
                        }

                        override fun onVideoPlay(nativeBannerAd: Yd.b_2) {
                            AnalyticsLogger.log("VKNativeBanner:onVideoPlay")
                        }

                        override fun onVideoPause(nativeBannerAd: Yd.b_2) {
                            AnalyticsLogger.log("VKNativeBanner:onVideoPause")
                        }

                        override fun onVideoComplete(nativeBannerAd: Yd.b_2) {
                            AnalyticsLogger.log("VKNativeBanner:onVideoComplete")
                        }

                    }
                    nativeBanner!!.b()
                } catch (e: Throwable) {
                    // listener is nullable but is used with !! here and in every callback, so each
                    // of these paths requires a non-null listener.
                    listener!!.onFailed(
                        activity,
                        AdError2("VKNativeBanner:load exception, please check log", 0)
                    )
                    Logger2.getInstance().logException(e)
                }
                return
            }
        }
        // Reached when activity, accountItem or its args is null.
        listener!!.onFailed(activity, AdError2("VKNativeBanner:Please check params is right.", 0))
    }

    @Synchronized
    override fun destroy(activity: Activity) {
        try {
            if (null != nativeBanner) {
                // Clearing h before dropping the reference detaches the callback object, and a
                // later load constructs a new banner.
                nativeBanner!!.h = null
                nativeBanner = null
            }
        } catch (e: Throwable) {
            Logger2.getInstance().logException(e)
        }
    }
}

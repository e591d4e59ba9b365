package ads

import adloader.AdLoader

/** The ads of the workout screen: the loaders of the start and rest ads and the last request time. */
class AdManager private constructor() {

    /** Loader of the ad shown when the workout starts, null when none is loading. */
    var startAdLoader: AdLoader? = null

    /** Loader of the ad shown during rests, null when none is loading. */
    var restAdLoader: AdLoader? = null

    /** The rest ad that was loaded, null when there is none. */
    var restAd: Any? = null

    /** When an ad was last asked for (ms). */
    var lastLoadTime: Long = 0L

    /** Told when a rest ad has loaded (the rest page then shows it), null for nobody. */
    var onAdLoadedListener: (() -> Unit)? = null

    /** True once a rest ad has loaded. */
    val isAdLoaded: Boolean
        get() = restAd != null

    /**
     * Shows the loaded rest ad in [container] of [activity]'s rest page; false when there is no ad
     * to show (nothing is loaded, the page is gone or the ad is no view).
     */
    fun showBannerAd(activity: android.app.Activity?, container: android.view.ViewGroup?): Boolean {
        if (activity == null || activity.isFinishing || container == null) return false
        val adView = restAd as? android.view.View ?: return false
        (adView.parent as? android.view.ViewGroup)?.removeView(adView)
        container.removeAllViews()
        container.addView(adView)
        return true
    }

    companion object {
        private val instance = AdManager()

        @JvmStatic
        fun getInstance(): AdManager = instance
    }
}

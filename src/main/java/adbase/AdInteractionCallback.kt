package adbase

import android.app.Activity
import android.content.Context
import android.view.View
import admodel.AdError2
import admodel.AdResult

/**
 * Callbacks of the ad-network adapters (adbase.AdBannerProvider, adbase.AdInterstitialProvider)
 * towards the ad request list that drives them.
 */
interface AdInteractionCallback {

    /** Outcome and events of one adapter load. */
    interface LoadCallback {
        /** A banner or native banner loaded; [view] is the ad view to place on screen. */
        fun onAdLoad(activity: Activity, view: View, result: AdResult)

        /** A full-screen ad of [slotId] loaded and can be shown. */
        fun onAdLoad(context: Context, slotId: String)

        fun onAdLoadFailed(context: Context?, error: AdError2)

        fun onAdImpression(context: Context)

        fun onAdClick(context: Context, slotId: String)

        /** A full-screen ad was closed (or could not be shown). */
        fun onAdClosed(context: Context)
    }
}

package app.ads2

import android.content.Context
import com.google.android.gms.ads.AdValue

// Adapter types of the AdMob entries of the ad request lists, and the ad-revenue event of AdMob ads.
object AdEventTracker {
    /** AdMob adapter for the entries queued per screen position (AdHelpers.addPositionEvent). */
    const val EVENT = "app.ads2.AdEventTracker.EVENT"

    /** The AdMob rewarded-video adapter (the default list's "h", "m" and "r" entries). */
    const val adAccount = "app.ads2.AdEventTracker.VIDEO"

    /**
     * Reports the revenue of one shown ad. Analytics is not linked into this build: nothing is sent.
     */
    @JvmStatic
    fun logPaidEvent(
        context: Context?,
        adValue: AdValue?,
        adUnitId: String?,
        responseId: String?,
        adFormat: String?,
        placement: String?,
    ) {
    }
}

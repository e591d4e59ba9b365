package app.ads2

import android.content.Context

/**
 * Holds the app-open ad currently loaded for [context] (null while none is loaded); its paid-event
 * listener (app.support.AdPaidListener) reports the revenue of the ad held here.
 */
class AdOpenAdHolder(@JvmField val context: Context) {
    @JvmField
    var adData: AdOpenAdData? = null
}

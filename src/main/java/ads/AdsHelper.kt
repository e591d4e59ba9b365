package ads

import android.app.Activity

/**
 * Screen hook of the ad layer, called when a screen is created. Ads are stand-ins in this build
 * (no ad loads), so a screen has nothing to prepare.
 */
object AdsHelper {

    @JvmStatic
    fun onActivityCreated(activity: Activity) {
    }
}

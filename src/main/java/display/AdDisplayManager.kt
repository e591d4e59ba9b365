package display

import android.app.Activity

/**
 * Whether a full-screen ad is on screen: the interstitial adapters mark the start of a show and
 * its end (dismissed or failed to show); [isShowing] tells whether one is on screen now.
 */
class AdDisplayManager private constructor() {

    @Volatile
    var isShowing: Boolean = false
        private set

    fun onShowStart(activity: Activity?) {
        isShowing = true
    }

    fun onShowEnd(activity: Activity?) {
        isShowing = false
    }

    /** The same marks under the names the rewarded-video adapters use. */
    fun begin(activity: Activity?) = onShowStart(activity)

    fun end(activity: Activity?) = onShowEnd(activity)

    companion object {
        private val INSTANCE = AdDisplayManager()

        @JvmStatic
        fun getInstance(): AdDisplayManager = INSTANCE
    }
}

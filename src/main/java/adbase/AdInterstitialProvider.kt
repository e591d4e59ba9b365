package adbase

import adapter.InterstitialAdapter
import android.app.Activity
import ads.model.AccountItem

/**
 * Adapter of one ad network for full-screen (interstitial) ads: loads through [load] and is shown
 * by the app's ad managers as an [InterstitialAdapter].
 */
abstract class AdInterstitialProvider : InterstitialAdapter() {

    /** Told once per show() call whether the ad was put on screen. */
    interface ShowCallback {
        fun onShowResult(shown: Boolean)
    }

    /** Name of the adapter and its slot, for logs. */
    abstract override fun getAdTag(): String?

    /** Requests an ad for [adItem]; the outcome goes to [callback]. */
    abstract fun load(activity: Activity?, adItem: AccountItem?, callback: AdInteractionCallback.LoadCallback?)

    /** True when a loaded ad is ready to show. */
    abstract override fun isLoaded(): Boolean

    abstract fun show(activity: Activity?, showCallback: ShowCallback?)

    /** The ad managers' show: the result goes on to their listener. */
    override fun show(activity: Activity, listener: InterstitialAdapter.ShowListener?) {
        show(activity, object : ShowCallback {
            override fun onShowResult(shown: Boolean) {
                listener?.onResult(shown)
            }
        })
    }

    /** Releases the loaded ad. */
    abstract override fun destroy(activity: Activity?)
}

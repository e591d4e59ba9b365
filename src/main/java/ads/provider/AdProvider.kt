package ads.provider

import android.app.Activity
import android.content.Context
import ads.model.AccountItem
import admodel.AdError2

/** Adapter of one ad network for one ad format, driven by an ad request list. */
abstract class AdProvider {

    /** Outcome and events of one adapter load. */
    interface AdLoadListener {
        /** The ad of [slotId] loaded. */
        fun onAdLoaded(context: Context, slotId: String)

        fun onFailed(context: Context?, error: AdError2)

        /** The ad was put on screen. */
        fun onDisplayed(context: Context)

        fun onAdClicked(context: Context, slotId: String)

        /** The user earned the reward of a rewarded ad. */
        fun onRewarded(context: Context)

        /** A full-screen ad was closed (or could not be shown). */
        fun onDismissed(context: Context)
    }

    /** Name of the adapter and its slot, for logs. */
    abstract fun describe(): String

    /** Requests an ad for [accountItem]; the outcome goes to [listener]. */
    abstract fun load(activity: Activity?, accountItem: AccountItem?, listener: AdLoadListener?)

    /** Releases the loaded ad. */
    abstract fun destroy(activity: Activity)
}

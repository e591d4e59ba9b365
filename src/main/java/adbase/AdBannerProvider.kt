package adbase

import android.app.Activity
import ads.model.AccountItem

/** Adapter of one ad network for banner-type ads (banner, native banner). */
abstract class AdBannerProvider {
    /** Name of the adapter and its slot, for logs. */
    abstract fun getAdTag(): String?

    /** Requests an ad for [adItem]; the outcome goes to [callback]. */
    abstract fun load(activity: Activity?, adItem: AccountItem?, callback: AdInteractionCallback.LoadCallback?)

    /** Releases the loaded ad. */
    abstract fun destroy(activity: Activity?)
}

package ads.provider

import android.app.Activity

/** Adapter of one ad network for rewarded videos. */
abstract class AdProviderVideo : AdProvider() {
    /** True when a loaded video is ready to show. */
    abstract fun isReady(): Boolean

    /** Shows the loaded video; false when nothing could be shown. */
    abstract fun show(activity: Activity): Boolean
}

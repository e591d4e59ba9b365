package admanagers

import adcallback.RewardedCallback
import adcollection.AdCollection
import ads.model.AccountItem
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Loads one rewarded video from a request list, trying the entries in order. No ad network is
 * linked into this build: no request can be filled, so a load ends at once in a failure reported
 * to the listener, and no video is ever held or shown.
 */
class VideoAdProvider {
    var loadCallback: LoadCallback? = null
    var context: Context? = null
    var index: Int = 0
    var videoListener: RewardedCallback? = null
    var adCollection: AdCollection? = null

    /** The callback of the current request's load, tied to its provider. */
    class LoadCallback(val provider: VideoAdProvider)

    /** The request at [index], or null when the list is used up. */
    fun createRequest(): AccountItem? = adCollection?.getOrNull(index) as? AccountItem

    /**
     * Loads [request]. No adapter serves any request in this build, so the listener hears of the
     * failure (posted to the main thread, after the caller has finished setting up).
     */
    fun load(request: AccountItem?) {
        val listener = videoListener ?: return
        videoListener = null
        context = null
        Handler(Looper.getMainLooper()).post { listener.onLoadFailed() }
    }

    /** No video is ever held in this build. */
    fun isLoaded(): Boolean = false

    /** Shows the held video; none is ever held in this build. */
    fun show(activity: Activity): Boolean = false

    fun destroy() {
        videoListener = null
        context = null
        adCollection = null
    }
}

package events

import admanagers.VideoAdProvider
import android.app.Activity
import android.app.Dialog
import app.ads3.AdLoader

/**
 * Holds the reward-video ad of the video download page: the provider that loads it, whether a load
 * is running, and the loader that waits for it.
 */
class DialogClickListener private constructor() {

    /** A load is running. */
    @JvmField
    var isLoading: Boolean = false

    /** The loader that waits for the video (an app.ads3.ActivityLoaderRef). */
    @JvmField
    var loaderRef: Any? = null

    /** The provider of the current video load, or null when none was started. */
    var videoProvider: VideoAdProvider? = null

    /** The dialog the page shows while the video is prepared, if any. */
    var pendingDialog: Dialog? = null

    var busy: Boolean
        get() = isLoading
        set(value) {
            isLoading = value
        }

    var dismissListener: AdLoader.DismissListener?
        get() = loaderRef as? AdLoader.DismissListener
        set(value) {
            loaderRef = value
        }

    var listener: Any?
        get() = loaderRef
        set(value) {
            loaderRef = value
        }

    /** A video is loaded and can be shown. */
    fun isAdReady(activity: Activity?): Boolean = videoProvider?.isLoaded() == true

    /** Shows the loaded video, if one is loaded. */
    fun showAd(activity: Activity?) {
        if (activity == null) return
        val provider = videoProvider ?: return
        if (provider.isLoaded()) {
            provider.show(activity)
        }
    }

    /** Drops the video (loaded or not), so that the next request starts a new load. */
    fun release(activity: Activity?) {
        videoProvider?.destroy()
        videoProvider = null
        isLoading = false
    }

    /** Drops the current video for [activity] before the loader tries again. */
    fun attach(activity: Activity?) {
        release(activity)
    }

    companion object {
        private val instance = DialogClickListener()

        @JvmStatic
        fun getInstance(): DialogClickListener = instance
    }
}

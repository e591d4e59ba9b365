/*
 * Runs as a Runnable that moves the native ad's media view into the container, sized to the
 * configured width and the parent's height, and only logs when there is no media view.
 */
package ads.inmobi

import android.content.Context
import android.view.ViewGroup

import com.inmobi.ads.InMobiNative

import logging.Logger

class NativeMediaAttacher(
    private val nativeAd: InMobiNative,
    private val adConfig: NativeAdConfig,
    private val container: ViewGroup,
    private val context: Context
) : Runnable {

    override fun run() {
        val mediaView = nativeAd.mediaView

        if (mediaView != null) {
            // A view can have only one parent, and addView throws if it still has one, so it is
            // detached first.
            if (mediaView.parent != null) {
                (mediaView.parent as ViewGroup).removeView(mediaView)
            }

            mediaView.layoutParams = ViewGroup.LayoutParams(adConfig.mediaViewWidth, ViewGroup.LayoutParams.MATCH_PARENT)

            container.addView(mediaView)
        } else {
            Logger.getInstance().log("${adConfig.tag}:Media view is null for native ad")
        }
    }
}

package app.webvideo

import analytics.ActivityLogger
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Follows the load of the player page of [player]: when it has loaded, the time since
 * [startTimeMs] is logged and the page is asked for its channel; when the page itself fails to
 * load, the player's callback is told.
 */
class PlayerWebViewClient(private val player: VideoPlayer, private val startTimeMs: Long) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        val seconds = (System.currentTimeMillis() - startTimeMs) / 1000
        ActivityLogger.log(player.activity, "action_web_video", "web_loaded_" + seconds)
        VideoPlayer.requestChannelId(player)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        if (request.isForMainFrame) {
            ActivityLogger.log(player.activity, "action_web_video", "web_error_" + error.errorCode)
            player.callback?.onFailure()
        }
    }
}

/*
 * Loads a URL in the player's WebView when run from the view's queue, skipping it once the owning
 * activity is finishing or destroyed.
 */
package app.webvideo

import android.webkit.WebView

class UrlLoadTask(
    private val owner: VideoPlayer,
    private val webView: WebView?,
    private val url: String
) : Runnable {
    override fun run() {
        val playerActivity = owner.activity
        if (!playerActivity.isFinishing && !playerActivity.isDestroyed) {
            webView?.loadUrl(url)
        }
    }
}

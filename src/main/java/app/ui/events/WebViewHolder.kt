package app.ui.events

import android.util.Log
import android.webkit.WebView

/** Holds a web view until it is destroyed on the main thread ([app.dispatch.SwitchRunnable2] mode 3). */
open class WebViewHolder(@JvmField var webView: WebView?) {

    companion object {
        /** Destroying the web view failed: the failure is logged, the app goes on. */
        @JvmStatic
        fun onError(error: Throwable) {
            Log.w("WebViewHolder", "destroying the web view failed", error)
        }
    }
}

/*
 * Runs a web video player page in a WebView owned by the given activity and lets native code drive
 * it. attachPlayer puts a new or preloaded WebView into the container, configures it, registers
 * JsBridge for calls from the page, and calls loadPlayerPage, which builds the page URL and posts
 * a UrlLoadTask. Native code then drives the page through its script functions, and release tears
 * the view down. The shared playerDomain must be set first, and channelVerified is reset on each
 * page load.
 */
package app.webvideo

import analytics.ActivityLogger
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import java.util.regex.Pattern

class VideoPlayer(
    val activity: FragmentActivity,
    val actionId: Int,
    val videoUrl: String?,
    val source: String
) {

    interface PlayerCallback {
        fun onReady()
        fun onFailure()
    }

    var callback: PlayerCallback? = null
    var webView: WebView? = null
    private var jsBridge: JsBridge? = null
    /**
     * Null while unknown for the current page; ChannelIdCallback sets it, and loadPlayerPage and
     * release clear it.
     */
    var channelVerified: Boolean? = null

    private val finishAction: () -> Unit = ActivityFinisher(activity)
    /**
     * Last non-empty dot-separated part of the local class name, e.g. ui.PlayerActivity gives
     * PlayerActivity; used as the bridge's script name and as a query value.
     */
    private val activityName: String =
        if (TextUtils.isEmpty(activity.getLocalClassName()))
            ""
        else
            activity.getLocalClassName().split(".").lastOrNull { it.isNotEmpty() } ?: ""

    private val packageName: String = activity.getPackageName()
    private var loaded: Boolean = false

    companion object {
        /**
         * Shared by all players; attachPlayer and loadPlayerPage throw while it is empty.
         */
        var playerDomain: String = ""

        fun requestChannelId(player: VideoPlayer) {
            // Asks the page only while the result is unknown and the view is attached to a window,
            // so repeated calls do nothing once answered.
            if (player.channelVerified == null) {
                val view = player.webView
                if (view != null && view.isAttachedToWindow) {
                    view.evaluateJavascript("getchannelid()", ChannelIdCallback(player))
                }
            }
        }

        fun extractVideoId(url: String?): String {
            if (url == null || url.trim().isEmpty()) {
                return ""
            }
            // Captures the 11-character id after a youtu.be/ short link or a youtube.com path such
            // as embed/, v/ or a v= parameter, ignoring case; with no match the result is empty.
            val pattern = Pattern.compile(
                "(?:youtube(?:-nocookie)?\\.com\\/(?:[^\\/\\n\\s]+\\/\\S+\\/|(?:v|e(?:mbed)?)\\/|\\S*?[?&]v=)|youtu\\.be\\/)([a-zA-Z0-9_-]{11})",
                Pattern.CASE_INSENSITIVE
            )
            val matcher = pattern.matcher(url)
            return if (matcher.find()) matcher.group(1) ?: "" else ""
        }
    }

    fun release() {
        callback = null
        channelVerified = null
        // Any error during teardown is swallowed, so release can be called in any state.
        try {
            // The page's stop and clear functions run only while a bridge exists and the view is
            // attached; a failing stop does not prevent the clear.
            if (jsBridge != null) {
                val wv = webView
                runCatching {
                    if (wv != null && wv.isAttachedToWindow) {
                        runCatching {
                            if (wv.isAttachedToWindow) {
                                wv.loadUrl("javascript:stopVideo()")
                            }
                        }
                        wv.loadUrl("javascript:clearVideo()")
                    }
                }
                jsBridge = null
            }

            val wv = webView
            if (wv != null) {
                // The view is detached before it is destroyed, and the field is then nulled so
                // pauseVideo and requestChannelId become no-ops.
                val parent = wv.parent as? ViewGroup
                parent?.removeView(wv)
                wv.stopLoading()
                wv.webChromeClient = null
                wv.settings.javaScriptEnabled = false
                wv.clearCache(true)
                wv.removeAllViews()
                wv.destroy()
            }
            webView = null
        } catch (e: Throwable) {
            // ignored
        }
    }

    fun attachPlayer(
        container: ViewGroup?,
        preloadedWebView: PlayerWebView?,
        callback: PlayerCallback?
    ) {
        // Returns before storing the callback, so neither onReady nor onFailure is called in these
        // cases.
        if (container == null || activity.isFinishing || activity.isDestroyed) {
            return
        }

        this.callback = callback

        if (loaded) {
            callback?.onFailure()
            return
        }

        // Thrown outside the try block, so it reaches the caller instead of turning into
        // onFailure.
        if (playerDomain.isEmpty()) {
            throw IllegalArgumentException("PLAYER_DOMAIN is empty")
        }

        val startTimeMs = System.currentTimeMillis()
        ActivityLogger.log(activity, "action_web_video", "web_init")

        try {
            if (preloadedWebView == null) {
                webView = WebView(activity).apply {
                    setBackgroundColor(Color.BLACK)
                }
            } else {
                webView = preloadedWebView
            }

            val layoutParams = ViewGroup.LayoutParams(-1, -1)
            container.removeAllViews()
            container.addView(webView, layoutParams)

            webView?.settings?.apply {
                javaScriptEnabled = true
                defaultTextEncodingName = "utf-8"
                allowFileAccess = true
                cacheMode = 1
                // Lets the page start playback without a user tap.
                mediaPlaybackRequiresUserGesture = false
                mixedContentMode = 0
            }

            val bridge = JsBridge()
            // Registered before the page load, so the loaded page can call the bridge under the
            // activityName script name.
            webView?.addJavascriptInterface(bridge, activityName)
            jsBridge = bridge

            loadPlayerPage()

            webView?.webChromeClient = PlayerChromeClient()
            webView?.webViewClient = PlayerWebViewClient(this, startTimeMs)

            // Signals only that loading was started, since the load itself is posted and runs
            // later.
            callback?.onReady()
        } catch (e: Throwable) {
            e.printStackTrace()
            callback?.onFailure()
        }
    }

    fun loadPlayerPage() {
        channelVerified = null
        if (playerDomain.isEmpty()) {
            throw IllegalArgumentException("PLAYER_DOMAIN is empty")
        }

        var playerUrl = "https://ytbplayer.$playerDomain/api/v1/player.html"
        val id = actionId
        if (id < 0) {
            throw IllegalArgumentException("actionId is invalid")
        }

        // gotime= is left open here; the start seconds are appended right after it, before pkg.
        playerUrl = playerUrl + "?actionid=" + id + "&activityname=" + activityName + "&devicetype=1&gotime="

        val url = videoUrl
        var startSeconds = 0
        if (url != null) {
            try {
                // Prefixes are tried in order and only the first one found is parsed; the value
                // runs up to the next &.
                val prefixes = arrayOf("&t=", "#t=", "&#t=")
                loop@ for (prefix in prefixes) {
                    val idx = url.indexOf(prefix)
                    if (idx != -1) {
                        var timeStr = url.substring(idx + prefix.length).substringBefore("&")
                        // Minute form, e.g. 1m30s: the text before m gives 1 and the text between
                        // m and s gives 30, so startSeconds is 90.
                        if (timeStr.contains("m") && timeStr.contains("s")) {
                            val minStr = timeStr.substring(0, timeStr.indexOf("m"))
                            val minutes = minStr.toInt()
                            val secStr = timeStr.substring(
                                timeStr.indexOf("m") + 1,
                                timeStr.indexOf("s")
                            )
                            val seconds = secStr.toInt()
                            startSeconds = seconds + minutes * 60
                        } else if (timeStr.indexOf("s") == timeStr.length - 1) {
                            val secStr = timeStr.substring(0, timeStr.indexOf("s"))
                            startSeconds = secStr.toInt()
                        } else if (TextUtils.isDigitsOnly(timeStr)) {
                            startSeconds = timeStr.toInt()
                        }
                        break@loop
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        playerUrl += startSeconds.toString() + "&pkg=" + packageName

        val currentUrl = videoUrl ?: ""
        val videoId = extractVideoId(currentUrl)
        if (videoId.isNotEmpty()) {
            playerUrl += "&videoid=" + videoId
        }

        playerUrl += "&selfvideo=1"

        // Skipped when the view is null, so calling this before attachPlayer loads nothing.
        val wv = webView
        wv?.post(UrlLoadTask(this, wv, playerUrl))
    }

    fun pauseVideo() {
        // Acts only after attachPlayer set up the bridge and before release; script errors are
        // swallowed.
        if (jsBridge != null) {
            val wv = webView
            if (wv != null) {
                runCatching {
                    if (wv.isAttachedToWindow) {
                        wv.loadUrl("javascript:pauseVideo()")
                    }
                }
            }
        }
    }

    fun openInYoutube() {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        ActivityLogger.log(activity, "exepreview_jump_out_app", "$actionId->$source")

        val videoId = extractVideoId(videoUrl)
        // The app link is tried first; if starting it throws, the web link is started instead and
        // a second failure is ignored. An empty id still builds both links.
        val appIntent = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$videoId"))
        val webIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://www.youtube.com/watch?v=$videoId")
        )

        runCatching {
            appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(appIntent)
        }.onFailure {
            runCatching {
                webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(webIntent)
            }
        }
    }

    /**
     * Page script calls these methods through the interface registered in attachPlayer, on a
     * WebView thread rather than the UI thread.
     */
    private inner class JsBridge {
        @JavascriptInterface
        fun onVideoPlayError(type: String, code: String) {
            val detail = StringBuilder("type:").append(type).append("&code:").append(code).toString()
                ActivityLogger.log(activity, "webvideo_error", detail)
                callback?.let {
                    code.toIntOrNull()
                }
        }

        @JavascriptInterface
        fun gareport(screen: String?, category: String, action: String, label: String) {
            if (activity != null) {
                val detail = category + "&" + action + "&" + label
                ActivityLogger.log(activity, "action_webvideo", detail)
            }
        }

        @JavascriptInterface
        fun analogPlayVideo() {
            // no-op
        }
    }
}

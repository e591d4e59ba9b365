package app.lp.common.core.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import ralrerio.dumbbellapp.homeworkout.R

/**
 * Shows the privacy policy page. Extras: "url" (the page), "title" (toolbar title), "color"
 * (toolbar colour, 0 for the theme's), "email" (address that mailto links of the page write to),
 * "dark" (page shown with a dark background).
 * The toolbar has the id R.id.toolbar, so subclasses can style it after onCreate.
 */
open class PolicyActivity : AppCompatActivity() {

    protected lateinit var webView: WebView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dark = intent.getBooleanExtra("dark", false)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL

        val toolbar = Toolbar(this)
        toolbar.id = R.id.toolbar
        intent.getStringExtra("title")?.let { toolbar.title = it }
        val color = intent.getIntExtra("color", 0)
        if (color != 0) {
            toolbar.setBackgroundColor(color)
        }
        root.addView(toolbar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val progress = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal)
        progress.isIndeterminate = true
        root.addView(progress, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        webView = WebView(this)
        if (dark) {
            webView.setBackgroundColor(0xFF000000.toInt())
        }
        webView.webViewClient = PolicyWebClient(this, progress, intent.getStringExtra("email"))
        root.addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))

        setContentView(root)
        ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets -> applyInsets(this, view, insets) }

        val url = intent.getStringExtra("url")
        if (!url.isNullOrEmpty()) {
            webView.loadUrl(url)
        } else {
            progress.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        if (::webView.isInitialized) {
            webView.destroy()
        }
        super.onDestroy()
    }

    /** Hides the loading bar when a page is loaded and sends mailto links to the mail app. */
    private class PolicyWebClient(
        private val activity: PolicyActivity,
        private val progress: ProgressBar,
        private val email: String?
    ) : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            progress.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            progress.visibility = View.GONE
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val uri = request?.url ?: return false
            if (uri.scheme != "mailto") return false
            val address = uri.schemeSpecificPart.takeIf { it.isNotEmpty() } ?: email ?: return true
            try {
                activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
            return true
        }
    }

    companion object {
        /** Pads the page by the system bars, so that nothing is drawn under them. */
        @JvmStatic
        fun applyInsets(activity: PolicyActivity, view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            return WindowInsetsCompat.CONSUMED
        }
    }
}

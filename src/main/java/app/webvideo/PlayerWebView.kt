package app.webvideo

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView

/** The web view the exercise video page plays in: no scroll bars, no over-scroll glow. */
class PlayerWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    init {
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        overScrollMode = View.OVER_SCROLL_NEVER
    }
}

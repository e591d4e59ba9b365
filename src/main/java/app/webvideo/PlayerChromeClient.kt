package app.webvideo

import android.graphics.Bitmap
import android.webkit.WebChromeClient

/** Shows a blank poster instead of the default grey play icon before the video starts. */
class PlayerChromeClient : WebChromeClient() {

    override fun getDefaultVideoPoster(): Bitmap? {
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    }
}

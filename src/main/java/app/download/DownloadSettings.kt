package app.download

import android.app.Application

/**
 * Settings of the file downloader. [config] is null until the app sets it; while null the
 * download log and error reports stay silent.
 */
object DownloadSettings {
    @JvmStatic
    var config: DownloadConfig? = null

    /** Urls whose server sends the file's md5, which is then checked after the download. */
    @JvmStatic
    var md5UrlMatcher: UrlMatcher = UrlMatcher { false }

    class DownloadConfig(val app: Application)

    fun interface UrlMatcher {
        fun matches(url: String): Boolean
    }
}

/*
 * Turns the precheck's emitted string into a stream of DownloadResult. "Exist" becomes an
 * immediate success and "no_net" an immediate failure carrying a NetworkDownloadException. Any
 * other string is treated as the url to fetch and starts a main-server download with the stored
 * file, name, tag, flags and extra. The two marker strings must match the ones emitted upstream
 * exactly.
 */
package app.download

import app.download.errors.NetworkDownloadException
import app.download2.DownloadResult
import io.reactivex.ObservableSource
import io.reactivex.Observable.just as JustSource
import java.io.File

class DownloadResultMapper(
    @JvmField val flags: Int,
    @JvmField val downloader: DownloadManager,
    @JvmField val file: File,
    @JvmField val url: String,
    @JvmField val tag: String,
    @JvmField val fileName: String,
    @JvmField val extra: String,
) : io.reactivex.functions.Function<Any, ObservableSource<DownloadResult>> {

    /**
     * The marker results report the mapper's own `url`, while a real download uses the emitted
     * string as its url.
     */
    override fun apply(t: Any): ObservableSource<DownloadResult> {
        return when (val resp = t as String) {
            "Exist" -> JustSource(DownloadResult(true, url, tag = tag))
            "no_net" -> JustSource(DownloadResult(false, url, error = NetworkDownloadException("workout downloader network error"), tag = tag))
            else -> downloader.createMainServerDownload(resp, file, fileName, tag, flags, extra)
        }
    }
}

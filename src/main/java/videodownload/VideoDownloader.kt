package videodownload

import android.content.Context
import download.BunchDownloadListener
import app.video.cache.VideoStorePaths
import appcontext.AppContextHolder
import filedownload.FileDownloader
import video.VideoDownloadStarter

/** Fetches the exercise videos of a workout day ([dayId]) that are not on the device yet. */
object VideoDownloader {
    /** The batch download of the day's videos, as the instruction screen starts it ([VideoDownloadStarter]). */
    @JvmStatic
    fun download(dayId: Long, actionIds: List<String>, male: Boolean, listener: BunchDownloadListener?, priority: Int) {
        VideoDownloadStarter.start(dayId, actionIds, male, listener, priority)
    }

    /** [download] at the default priority. */
    @JvmStatic
    fun download(dayId: Long, actionIds: List<String>, male: Boolean, listener: BunchDownloadListener?) {
        download(dayId, actionIds, male, listener, 0)
    }

    /** This downloader (for callers that reach it through an instance). */
    @JvmStatic
    val instance: VideoDownloader
        get() = this

    /**
     * Downloads the video at [url] into the video data folder (the man's or woman's, as the url
     * says), under the url's last path segment; [listener] hears how it went.
     */
    fun download(url: String, listener: download.DownloadListener?) {
        val context: Context = AppContextHolder.get()
        val name = url.substringAfterLast('/')
        val male = !url.contains("/woman/")
        val file = java.io.File(VideoStorePaths.getVideoDataDir(context, male), name)
        listener?.onStarted(name, url)
        FileDownloader.getInstance().download(url, file, name, object : FileDownloader.Listener {
            override fun onDone(name: String, file: java.io.File) {
                listener?.onSuccess(name, url)
            }

            override fun onFailed(name: String, error: Throwable?) {
                listener?.onFailed(0, url)
            }
        }, name, 0)
    }
}

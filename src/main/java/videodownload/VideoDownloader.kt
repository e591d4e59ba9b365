package videodownload

import android.content.Context
import api.ApiConfig
import app.video.cache.VideoStorePaths
import appcontext.AppContextHolder
import filedownload.FileDownloader

/** Fetches the exercise videos of a workout day ([dayId]) that are not on the device yet. */
object VideoDownloader {
    @JvmStatic
    fun download(dayId: Long, actionIds: List<String>, male: Boolean, listener: FileDownloader.Listener?, priority: Int) {
        val context: Context = AppContextHolder.get()
        val base = ApiConfig.baseUrl()
        for (id in actionIds) {
            val file = VideoStorePaths.getVideoFile(context, id, male)
            val url = if (base.isEmpty()) "" else base + VideoStorePaths.getAndroidVideoPath(id, male)
            FileDownloader.getInstance().download(url, file, dayId.toString(), listener, id, priority)
        }
    }
}

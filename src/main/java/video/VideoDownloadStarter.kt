package video

import app.download.BatchDownloader
import app.download2.DownloadRequest
import app.video.cache.VideoCacheChecks
import app.video.cache.VideoStorePaths
import appcontext.AppContextHolder
import download.BunchDownloadListener

/** Starts the batch download of the exercise videos of one workout day. */
object VideoDownloadStarter {

    /**
     * Downloads the videos [videoIds] (man or woman voice/model by [male]) as batch [batchId];
     * videos already on the device are left out. [priority] is the priority of each download task.
     */
    /** [start] with the default download priority (0). */
    @JvmStatic
    fun start(batchId: Long, videoIds: List<String>, male: Boolean, listener: BunchDownloadListener?) =
        start(batchId, videoIds, male, listener, 0)

    @JvmStatic
    fun start(
        batchId: Long,
        videoIds: List<String>,
        male: Boolean,
        listener: BunchDownloadListener?,
        priority: Int,
    ) {
        val context = AppContextHolder.getContext()
        val requests = ArrayList<DownloadRequest?>()
        for (videoId in videoIds) {
            if (VideoCacheChecks.isVideoCached(context, videoId, male)) continue
            val url = if (male) {
                "https://resource.example/3dlink/man/videos/" + videoId + "_video"
            } else {
                "https://resource.example/3dlink/woman/videos/" + videoId + "_video"
            }
            val file = VideoStorePaths.getVideoDataFile(context, videoId, male)
            requests.add(DownloadRequest(url, file, "", videoId + "_video", priority))
        }
        if (requests.isEmpty()) {
            // Everything is on the device already.
            listener?.onComplete(batchId)
            return
        }
        BatchDownloader.getInstance().downloadBatch(batchId, requests, listener, "Video")
    }

    /** The same as [start]. */
    @JvmStatic
    fun download(batchId: Long, videoIds: List<String>, male: Boolean, listener: BunchDownloadListener?, priority: Int) =
        start(batchId, videoIds, male, listener, priority)
}

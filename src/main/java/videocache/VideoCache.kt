package videocache

import android.content.Context
import app.video.cache.VideoStorePaths

/** Whether the videos of some exercises are all on the device. */
object VideoCache {
    @JvmStatic
    fun isCached(context: Context, actionIds: List<String>, male: Boolean): Boolean {
        for (id in actionIds) {
            val file = VideoStorePaths.getVideoFile(context, id, male)
            if (!file.exists() || file.length() == 0L) return false
        }
        return true
    }

    /** The same as [isCached]: every video of [actionIds] is on the device. */
    @JvmStatic
    fun isDownloaded(context: Context, actionIds: List<String>, male: Boolean): Boolean =
        isCached(context, actionIds, male)
}

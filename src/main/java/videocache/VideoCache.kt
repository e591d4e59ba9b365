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
}

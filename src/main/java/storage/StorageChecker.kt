package storage

import android.content.Context
import app.video.cache.VideoStorePaths

/** Whether the exercise videos (male or female set, by [male]) can be kept on this device. */
object StorageChecker {
    @JvmStatic
    fun isAvailable(context: Context, male: Boolean): Boolean {
        val dir = VideoStorePaths.getVideoDataDir(context, male)
        return dir.isDirectory && dir.canWrite()
    }
}

package cache

import android.content.Context
import app.video.cache.VideoStorePaths
import java.io.File

/** Finds the downloaded video of an action in the video data folder. */
object CachedVideoFiles {
    /** The downloaded video of [actionId], or null when there is none. */
    @JvmStatic
    fun find(context: Context, actionId: Int, male: Boolean): File? {
        val file = VideoStorePaths.getVideoDataFile(context, actionId.toString(), male)
        return if (file.exists() && file.length() > 0L) file else null
    }
}

package videocache

import android.content.Context
import app.video.cache.VideoStorePaths
import java.io.File

/** The file the exercise player plays for an action's video. */
object ActionCandidate {

    /**
     * The video of [videoId] ([male]: the man's video): its copy in the video cache when there is
     * one, else the file that was downloaded or copied from the bundled videos.
     */
    @JvmStatic
    fun getVideoFile(context: Context, videoId: Int, male: Boolean): File {
        val cached = VideoStorePaths.getVideoFile(context, videoId.toString(), male)
        if (cached.exists() && cached.length() > 0L) return cached
        return VideoStorePaths.getVideoDataFile(context, videoId.toString(), male)
    }
}

/*
 * Answers whether downloaded videos are present by checking the files that
 * VideoStorePaths.getVideoDataFile names. A file counts only if it exists and is not empty.
 */
package app.video.cache

import android.content.Context

object VideoCacheChecks {
    /** The same as [isVideoCached]. */
    @JvmStatic
    fun exists(context: Context, name: String, male: Boolean): Boolean = isVideoCached(context, name, male)

    @JvmStatic
    fun isVideoCached(context: Context, name: String, male: Boolean): Boolean {
        val file = VideoStorePaths.getVideoDataFile(context, name, male)
        // A file of length zero counts as not cached.
        return file.exists() && file.length() != 0L
    }

    @JvmStatic
    fun areVideosCached(context: Context, names: List<String>, male: Boolean): Boolean {
        // Stops at the first missing or empty file. An empty list returns true.
        for (v in names) {
            val file = VideoStorePaths.getVideoDataFile(context, v, male)
            if (!file.exists() || file.length() == 0L) {
                return false
            }
        }
        return true
    }

    /** The same as [areVideosCached] (the instruction screen's name). */
    @JvmStatic
    fun isCached(context: Context, names: List<String>, male: Boolean): Boolean = areVideosCached(context, names, male)
}

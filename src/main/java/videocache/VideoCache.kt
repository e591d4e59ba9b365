package videocache

import android.content.Context
import app.video.cache.VideoCacheChecks

/** Whether the videos of some exercises are all on the device. */
object VideoCache {
    /** The downloaded (or bundled) video files, where the player looks them up ([VideoCacheChecks]). */
    @JvmStatic
    fun isCached(context: Context, actionIds: List<String>, male: Boolean): Boolean =
        VideoCacheChecks.areVideosCached(context, actionIds, male)

    /** The same as [isCached]: every video of [actionIds] is on the device. */
    @JvmStatic
    fun isDownloaded(context: Context, actionIds: List<String>, male: Boolean): Boolean =
        isCached(context, actionIds, male)
}

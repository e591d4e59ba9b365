package result

import com.liulishuo.okdownload.DownloadTask

/**
 * Outcome of downloading one exercise resource: [success], the okdownload [task] when one ran,
 * and the [exception] of a failure.
 */
class DownloadResult(
    @JvmField val success: Boolean,
    @JvmField val task: DownloadTask? = null,
    @JvmField val exception: Exception? = null,
) {
    /** The failure, the same as [exception]. */
    val error: Exception?
        get() = exception
}

package downloadqueue

import com.liulishuo.okdownload.DownloadSerialQueue

/**
 * The app's queue of downloads (workout videos and audio): they run one after another through the
 * download engine, which the application sets up before calling [init].
 */
object TaskQueue {

    /** The serial queue, once [init] has run. */
    @JvmStatic
    var queue: DownloadSerialQueue? = null
        private set

    @JvmStatic
    @Synchronized
    fun init() {
        if (queue == null) {
            queue = DownloadSerialQueue()
        }
    }
}

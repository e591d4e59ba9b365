package dispatch

import ralrerio.dumbbellapp.homeworkout.ui.activity.VideoDownloadActivity

/** Builds, by [kind], a listener for [target] (a lazy initializer). */
class ListenerFactory<T>(private val target: Any, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        4 -> VideoDownloadActivity.DownloadProgressListener(target as VideoDownloadActivity) as T
        else -> throw IllegalArgumentException("unknown kind $kind")
    }
}

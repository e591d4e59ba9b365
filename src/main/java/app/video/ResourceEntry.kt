package app.video

import java.io.File

/**
 * A downloadable exercise resource of one type (2d frames, lottie, videos) for action [id] at
 * [version], in the [men]/women and [white]/black variant.
 */
abstract class ResourceEntry(
    id: Int,
    version: Int,
    @JvmField val men: Boolean,
    @JvmField val white: Boolean
) : DownloadItem(id, version) {

    val isMan: Boolean
        get() = men

    /** Id of the action the resource belongs to. */
    val actionId: Int
        get() = id

    val isWhite: Boolean
        get() = white

    /** True for a copy shipped with the app (read from assets), false for a downloaded one. */
    val isLocal: Boolean
        get() = loaded

    /** True when the shipped copy is present in the assets. */
    fun isAvailable(): Boolean = assetExists()

    /** Asset path of the resource's data folder. */
    abstract fun getBasePath(): String

    /** Local file (or folder) that holds the unpacked resource. */
    abstract fun getVideoFile(): File

    /** Asset path of the video file; empty when the type has no single video. */
    abstract fun getVideoPath(): String

    /** Url of the cover picture; types without a cover give an empty string. */
    open fun getCoverUrl(): String = ""

    /** Address of the picture that stands for this resource (its cover). */
    fun getFileName(): String = getCoverUrl()
}

package androidx.lifecycle.data.vo

import java.io.Serializable

/** The animation frames of one action, for the man's or the woman's pictures. */
class ActionFrames(frames: List<ActionFrame>) : Serializable {
    /** The frames played for [type] 0; filled from the assets or a download. */
    @JvmField
    val mActionFrames: MutableList<ActionFrame> = ArrayList(frames)

    val frames: List<ActionFrame>
        get() = mActionFrames

    /** Frame sets by type (0 assets, 1 and up downloaded sets). */
    @JvmField
    val downloadedActionFramesMap: MutableMap<Int, ActionFrames> = HashMap()

    /** Folders of the man's and the woman's pictures, empty when not on disk. */
    @JvmField
    var manPath: String = ""

    @JvmField
    var womanPath: String = ""

    fun setManPath(path: String) {
        manPath = path
    }

    fun setWomanPath(path: String) {
        womanPath = path
    }

    @JvmField
    var actionId: Int = 0

    @JvmField
    var isMan: Boolean = true

    @JvmField
    var isWhite: Boolean = false

    /** Where the frames come from: 0 the app's assets, other values downloaded sets. */
    @JvmField
    var type: Int = 0

    private var fromDownload: Boolean = false

    val isFromDownload: Boolean
        get() = fromDownload

    fun setFromDownload(fromDownload: Boolean) {
        this.fromDownload = fromDownload
    }

    val size: Int
        get() = mActionFrames.size

    /** The number of frames (the same as [size]). */
    fun size(): Int = mActionFrames.size

    /** The frame at [index] in play order. */
    fun getFrame(index: Int): ActionFrame = mActionFrames[index]

    override fun toString(): String =
        "ActionFrames(actionId=$actionId, frames=${mActionFrames.size}, isMan=$isMan, type=$type)"

    companion object {
        private const val serialVersionUID = 1L
    }
}

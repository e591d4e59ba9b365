/*
 * Runs on the main thread to swap one preview holder between its placeholder and a decoded still,
 * set the video path, then start playback for the listener's holder if it is not already playing.
 * A failure in the swap returns before any start is tried.
 */
package R

import android.util.Log
import android.view.View

class ThumbnailUpdater(
    val holder: VideoPreviewHolder,
    useFrame: Boolean,
    val videoFilePath: String,
    val decodeCompleteListener: DecodeCompleteListener
) : Runnable {

    override fun run() {
        try {
            val videoContainer = holder.videoContainer
            // A visible video container means the video itself will be shown, so the still is
            // hidden and the placeholder is forced fully opaque.
            if (videoContainer != null && videoContainer.visibility == View.VISIBLE) {
                holder.thumbnailView?.let {
                    it.visibility = View.GONE
                }

                holder.placeholderView?.let {
                    it.visibility = View.VISIBLE
                    it.alpha = 1.0f

                }
            } else {
                val bitmap = holder.bitmap
                val thumbnailView = holder.thumbnailView
                // A null or recycled bitmap is skipped, leaving the thumbnail view as it was.
                if (bitmap != null && !bitmap.isRecycled) {
                    thumbnailView?.let {
                        it.setImageBitmap(bitmap)
                        it.visibility = View.VISIBLE
                    }
                }

                holder.placeholderView?.let {
                    it.visibility = View.GONE
                }

            }
            holder.videoView?.setVideoPath(videoFilePath)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        // 回调触发时，先做非空和状态校验
        try {
            Log.e("--video--", "-decodeCompleteListener.complete-")
            val holder = decodeCompleteListener.holder as VideoPreviewHolder
            val videoView = holder.videoView
            if (videoView?.isPlaying == false) {
                Log.e("--video--", "-videoView.start-")
                holder.videoView?.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Receives the resolved video file on the UI thread, as VideoFileLoader posts it, and shows it in
 * the row according to the adapter's useGlide flag. With Glide, it loads the file as a static,
 * center-cropped drawable into imageView. Otherwise, it points videoView at the file's path and
 * attaches a VideoErrorRetryListener bound to the adapter.
 */
package app.ui.listeners2

import android.app.Activity
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.zaldadex.exercisevideodownloader.TextureVideoViewListView
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.adapter.MyVideoInstructionAdapter
import java.io.File

class VideoThumbnailUpdater(
    private val adapter: MyVideoInstructionAdapter,
    private val holder: BaseViewHolder,
    private val videoFile: File,
    private val imageView: ImageView,
    private val videoView: TextureVideoViewListView
) : Function1<MyVideoInstructionAdapter, Unit> {
    override fun invoke(it: MyVideoInstructionAdapter) {
        if (adapter.useGlide) {
            holder.setGone(R.id.video_view, false)
            val context = MyVideoInstructionAdapter.contextOf(adapter)
            // The adapter's context must be an Activity here; any other context throws at this
            // cast.
            var ac = context as Activity

            // Glide refuses to start a load for a destroyed activity, so a row bound after the
            // screen closes returns early instead.
            if (ac.isDestroyed || ac.isFinishing) {
                return
            }
            Glide.with(ac)
                .`as`(Drawable::class.java)
                .load(Uri.fromFile(videoFile))
                .set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
                .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
                .set(GifOptions.DISABLE_ANIMATION, true)
                .centerCrop()
                .into(imageView)
        } else {
            holder.setGone(R.id.video_view, false)

            var absolutePath = videoFile.absolutePath
            videoView.setVideoPath(absolutePath)
            videoView.setOnErrorListener(VideoErrorRetryListener(adapter))
        }
    }
}

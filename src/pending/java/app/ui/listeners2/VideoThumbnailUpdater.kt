package app.ui.listeners2

import android.app.Activity
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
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
) : Function1<MyVideoInstructionAdapter.Item, Unit> {
    override fun invoke(it: MyVideoInstructionAdapter.Item) {
        if (adapter.useGlide) {
            holder.setGone(R.id.video_view, false)
            val context = MyVideoInstructionAdapter.contextOf(adapter)
            var ac = context as Activity

            if (ac.isDestroyed || ac.isFinishing) {
                return
            }
            com.bumptech.glide.b_2.c(ac)
                .b(ac)
                .i(Drawable::class.java)
                .z(Uri.fromFile(videoFile))
                .l(v6.n_2.f, m6.b_2.PREFER_ARGB_8888)
                .l(z6.i.a, m6.b_2.PREFER_ARGB_8888)
                .l(z6.i.b, true)
                .b()
                .w(imageView)
        } else {
            holder.setGone(R.id.video_view, false)

            var absolutePath = videoFile.absolutePath
            videoView.setVideoPath(absolutePath)
            videoView.setOnErrorListener(VideoErrorRetryListener(adapter))
        }
    }
}

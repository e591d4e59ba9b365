package vd

import android.app.Activity
import android.net.Uri
import android.widget.ImageView
import app.ui.listeners2.VideoErrorRetryListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import app.support.GenderSettings
import app.util.CommonUtils
import cache.CachedVideoFiles
import com.chad.library.adapter.base.BaseViewHolder
import com.zaldadex.exercisevideodownloader.TextureVideoViewListView
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.adapter.MyVideoInstructionAdapter

/**
 * After the video of [actionId] was downloaded (run off the main thread): finds the file, then on
 * the main thread drops the row's download mark and plays it in [textureView] (retrying on error),
 * or, once the videos were refreshed, shows it through Glide in [previewView].
 */
class k_2(
    private val adapter: MyVideoInstructionAdapter,
    private val actionId: Int,
    private val holder: BaseViewHolder,
    private val previewView: ImageView,
    private val textureView: TextureVideoViewListView,
) : () -> Unit {
    override fun invoke() {
        val male = CommonUtils.isFlagEnabled(GenderSettings.flagKey)
        val file = CachedVideoFiles.find(textureView.context, actionId, male) ?: return
        textureView.post {
            holder.setGone(R.id.iv_action_download_flag, false)
            if (adapter.useGlideLoader) {
                // Previews load through Glide once the videos were refreshed.
                val activity = textureView.context as? Activity
                if (activity == null || activity.isDestroyed || activity.isFinishing) return@post
                Glide.with(activity).load(Uri.fromFile(file))
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .dontAnimate()
                    .centerCrop()
                    .into(previewView)
            } else {
                textureView.setVideoPath(file.absolutePath)
                textureView.setOnErrorListener(VideoErrorRetryListener(adapter))
            }
        }
    }
}

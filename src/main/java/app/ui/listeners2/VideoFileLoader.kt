/*
 * Acts as the body of an Anko async task. It takes the adapter's context and the enabled state of
 * GenderSettings.defaultFlag, asks ActionCandidate.getVideoFile for the file at position, then
 * schedules a VideoThumbnailUpdater on the UI thread with the same adapter, holder and views.
 */
package app.ui.listeners2

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.zaldadex.exercisevideodownloader.TextureVideoViewListView
import ralrerio.dumbbellapp.homeworkout.ui.adapter.MyVideoInstructionAdapter
import app.support.GenderSettings
import app.util.CommonUtils
import app.video.cache.VideoStorePaths as ActionCandidate
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class VideoFileLoader(
    private val adapter: MyVideoInstructionAdapter,
    private val position: Int,
    private val holder: BaseViewHolder,
    private val imageView: ImageView,
    private val videoView: TextureVideoViewListView
) : Function1<AnkoAsyncContext<MyVideoInstructionAdapter>, Unit> {
    override fun invoke(asyncContext: AnkoAsyncContext<MyVideoInstructionAdapter>) {
        val context = MyVideoInstructionAdapter.contextOf(adapter)
        val isGenderM = CommonUtils.isFlagEnabled(GenderSettings.defaultFlag)
        val videoFile = ActionCandidate.getVideoFile(context, position, isGenderM)
        // Only the hand-off is guarded; failures from the three lookups above propagate uncaught.
        try {
            asyncContext.uiThread(
                VideoThumbnailUpdater(
                adapter,
                holder,
                videoFile,
                imageView,
                videoView
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

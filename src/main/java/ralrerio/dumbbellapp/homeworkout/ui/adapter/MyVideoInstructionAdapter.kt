/*
 * Shows a workout's exercises as a list whose position 0 is a header, with item rows below it;
 * each row shows a title, a time or reps text, and a looping exercise video. When a row is
 * attached, the adapter looks for the video on local storage. If the video is there, the file is
 * resolved on a background thread and then shown on the UI thread. If it is not, a download
 * starts, and the preview is loaded through Glide or the video view, depending on
 * downloadVideoFlag. The owner's resume and pause events start and pause the video views that are
 * currently on screen.
 */
package ralrerio.dumbbellapp.homeworkout.ui.adapter

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo

import org.jetbrains.anko.AnkoAsyncContext as AsyncContext
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

import cache.CachedVideoFiles

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaldadex.exercisevideodownloader.TextureVideoViewListView
import com.google.android.material.card.MaterialCardView

import download.DownloadListener

import videodownload.VideoDownloader

import ralrerio.dumbbellapp.homeworkout.R

import app.locale.ExerciseVo as ExerciseInfo

import app.video.cache.VideoStorePaths as LazyFactory

import util.FormatUtils

import app.util.CommonUtils as GenderHelper

import util.FormatUtils as TextHelper

import app.video.cache.VideoCacheChecks as ImageUtil

import java.io.File
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import app.locale.LocaleConfig as LanguageConfig

import logging.Logger

import ra.M_2

import strings.StringDecoder

import app.support.GenderSettings as UserProfile

class MyVideoInstructionAdapter(layoutResId: Int, data: List<Any>?) : BaseQuickAdapter<Any?, BaseViewHolder>(
    layoutResId, data
), DefaultLifecycleObserver {
    /**
     * Must be assigned before the first bind; convert reads exerciseVoMap from it and throws if it
     * is still unset.
     */
    lateinit var workout: WorkoutVo
    /** The workout's progress in percent: the list starts near the exercise it points to. */
    @JvmField
    var progress = 0
    /** Set when the videos were refreshed: previews then load through Glide. */
    @JvmField
    var downloadVideoFlag = false
    /**
     * Read and write the fields above under other names, so a write through either name changes
     * the same value.
     */
    var loadingPosition get() = progress; set(value) { progress = value }
    var useGlideLoader: Boolean get() = downloadVideoFlag; set(value) { downloadVideoFlag = value }
    /** The same flag as [useGlideLoader] (the name the preview loaders read). */
    val useGlide: Boolean get() = downloadVideoFlag

    /**
     * Only child views currently attached to the RecyclerView are visited, so rows that have
     * scrolled out are left alone; without a RecyclerView the method returns at once.
     */
    override fun onResume(owner: LifecycleOwner) {
        val recyclerView: ViewGroup = getRecyclerView() ?: return
        for (position in 0 until recyclerView.childCount) {
            val videoView = recyclerView.getChildAt(position)
                .findViewById<TextureVideoViewListView>(R.id.workout_video_view)
            if (videoView != null && !videoView.isPlaying) {
                videoView.start()
            }
        }
    }

    /**
     * Mirrors onResume: pauses each on-screen video view that is playing.
     */
    override fun onPause(owner: LifecycleOwner) {
        val recyclerView: ViewGroup = getRecyclerView() ?: return
        for (position in 0 until recyclerView.childCount) {
            val videoView = recyclerView.getChildAt(position)
                .findViewById<TextureVideoViewListView>(R.id.workout_video_view)
            if (videoView != null && videoView.isPlaying) {
                videoView.pause()
            }
        }
    }

    public override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateDefViewHolder(parent, viewType)!!
    }

    /**
     * Every item must be an ActionListVo, because the cast throws for any other type; if the
     * workout has no exercise for the action id, the row's text is not set.
     */
    public override fun convert(holder: BaseViewHolder, item: Any?) {
        val actionListVo = item as ActionListVo
        val actionTitle = workout.exerciseVoMap[actionListVo.actionId] as ExerciseInfo?

        actionTitle?.let {
            var reps = actionTitle.name
            // Time is formatted through formatTime only when the unit matches the value
            // StringDecoder returns; otherwise it is joined into plain text.
            val timeAndReps = if (actionListVo.unit == StringDecoder.decode("", "")) {
                StringDecoder.formatTime(actionListVo.time)
            } else {
                TextHelper.concat(actionListVo.time, "")
            }
            // The name must not be null, since the !! throws; it is lowercased and then its first
            // letter is title-cased in the app locale, so "PUSH UPS" becomes "Push ups".
            reps = reps!!.lowercase(Locale.ROOT).replaceFirstChar { if (it.isLowerCase()) it.titlecase(
                LanguageConfig.locale) else it.toString() }
            holder.setText(R.id.myWorkouts_item_workoutTitle, reps)
            holder.setVisible(R.id.myWorkouts_item_exerciseInf, true).setText(R.id.myWorkouts_item_exerciseInf, timeAndReps)
        }
    }

    /**
     * Position 0 is the header and is skipped; for other rows the preview is shown again and
     * playback paused, so the row starts out covered by its preview the next time it is attached.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        val baseH = holder
        if (baseH.layoutPosition == 0) return
        val postView = baseH.getView<ImageView>(R.id.instruction_video_item_preview)
        val textureView = baseH.getView<TextureVideoViewListView>(R.id.workout_video_view)
        postView.setVisibility(View.VISIBLE)
        textureView.pause()
    }

    override fun onViewAttachedToWindow(c: BaseViewHolder) {
        if (c.layoutPosition == 0) return

        val textureView = c.getView<TextureVideoViewListView>(R.id.workout_video_view)
        val previewView = c.getView<ImageView>(R.id.instruction_video_item_preview)
        val background = c.getView<MaterialCardView>(R.id.my_video_cover)
        // Item rows sit one below their data index because of the header, so layoutPosition 3
        // reads getItem(2).
        val actionListData = getItem(c.layoutPosition - 1) as ActionListVo
        val actionId = actionListData.actionId

        previewView.visibility = View.VISIBLE
        textureView.setOnPreparedListener(
            vd.g_2(
                background,
                textureView,
                actionId
            )
        )

        textureView.setOnInfoListener(M_2(1, previewView))

        // Cache lookups and file paths are keyed by the action id and by whether the current
        // profile is male, so each exercise has separate male and female videos.
        val exists = ImageUtil.exists(
            mContext, actionId.toString() + "",
            GenderHelper.isMale(UserProfile.current)
        )

        // The BaseViewHolder setGone with false sets the view to GONE, so the download flag is
        // hidden for cached videos and shown in the branch below.
        if (exists) {
            c.setGone(R.id.iv_action_download_flag, false)

            // File checks run off the main thread; loadCachedVideo posts the view work back to the
            // UI thread.
            doAsync {
                loadCachedVideo(
                    this@MyVideoInstructionAdapter, actionId, previewView,
                    textureView, this
                )
            }
        } else {
            c.setGone(R.id.iv_action_download_flag, true)

            // The uncached row still points its preview or its video path at the file's expected
            // location.
            if (useGlideLoader) {
                Glide.with(mContext).load(Uri.fromFile(LazyFactory.getVideoFile(
                    mContext, actionId.toString() + "",
                    GenderHelper.isMale(UserProfile.current)
                )))
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .dontAnimate()
                    .centerCrop()
                    .into(previewView)
            } else {
                val file = LazyFactory.getVideoFile(
                    mContext, actionId.toString() + "",
                    GenderHelper.isMale(UserProfile.current)
                )
                textureView.setVideoPath(file.absolutePath)
            }

            val isMale2 = GenderHelper.isMale(UserProfile.current)
            // When the download finishes, the listener logs the file name and passes this row's
            // holder and views to an async task; start and failure events are ignored.
            val callback = object : DownloadListener {
                override fun onSuccess(filename: String, concurrentId: String) {
                    Logger.d("A single video receives a callback $filename")
                    AsyncTasks.runAsync(vd.k_2(this@MyVideoInstructionAdapter, actionId, c, previewView, textureView), this)
                }

                override fun onFailed(errorType: Int, fbUrl: String) {
                }

                override fun onStarted(filename: String, concurrentId: String) {
                }

            }
            val videoId = actionId.toString()
            // The download URL joins a base address chosen by gender, the action id and a fixed
            // suffix.
            val videoUrl = if (isMale2) {
                FormatUtils.concat("https://cdn.example/3dlink/man/videos/", videoId, "_video")
            } else {
                FormatUtils.concat("https://cdn.example/3dlink/woman/videos/", videoId, "_video")
            }
            // Each time an uncached row is attached, a new download request is made.
            VideoDownloader.instance.download(videoUrl, callback)
        }
    }

    /**
     * Prefers the stored video file when it exists and is not empty, and otherwise asks
     * CachedVideoFiles for one; the result is handed to loadPreview on the UI thread, and any
     * exception thrown while posting is printed.
     */
    private fun loadCachedVideo(
        adapter: MyVideoInstructionAdapter,
        actionId: Int,
        previewView: ImageView,
        textureView: TextureVideoViewListView,
        asyncContext: AsyncContext<MyVideoInstructionAdapter>
    ) {
        val source = LazyFactory.getVideoFile(adapter.mContext, actionId.toString(), GenderHelper.isMale(UserProfile.current))
        var target = if (source.exists() && source.length() > 0) {
            source
        } else {
            val file = CachedVideoFiles.find(adapter.mContext, actionId, GenderHelper.isMale(UserProfile.current))
            file
        }
        try {
            asyncContext.uiThread { given ->
                loadPreview(adapter, target, previewView, textureView, given)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /** The context the adapter was attached with (read by the preview loaders). */
        @JvmStatic
        fun contextOf(adapter: MyVideoInstructionAdapter): android.content.Context = adapter.mContext

        /**
         * Uses the Glide branch when downloadVideoFlag is set, and otherwise sets the video path
         * directly on the video view.
         */
        private fun loadPreview(
            adapter: MyVideoInstructionAdapter, file: File?,
            previewView: ImageView, textureView: TextureVideoViewListView,
            owner: MyVideoInstructionAdapter
        ) {
            if (adapter.useGlideLoader) {
                // mContext must be an Activity, or the cast throws; the early return avoids
                // starting a Glide load for an activity that is destroyed or finishing.
                val context = adapter.mContext as Activity
                if (context.isDestroyed || context.isFinishing) return

                val url = Uri.fromFile(file)
                Glide.with(context).load(url)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .dontAnimate()
                    .centerCrop()
                    .into(previewView)
            } else {
                // The path is set in a main-thread coroutine, where a null file makes the !!
                // throw; the error listener is given the adapter.
                GlobalScope.launch(Dispatchers.Main) {
                    val path = file!!.absolutePath
                    textureView.setVideoPath(path)
                }
                textureView.setOnErrorListener(app.ui.listeners2.VideoErrorRetryListener(adapter))
            }
        }
    }
}

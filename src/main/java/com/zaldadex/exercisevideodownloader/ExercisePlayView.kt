/*
 * Shows an exercise video in a frame, stacking the video, preview image, poster, loading animation
 * and cover views from item_play_view. loadVideo posts a VideoLoader that carries a SpeedCapture
 * of this view and the speed. If the file isn't cached, loadVideo also starts a download, and a
 * successful download calls loadVideo again. play, pause, resume and their older-named wrappers
 * drive videoView, and reset covers the view and frees its player and last frame. A second
 * MediaPlayer, kept apart from videoView, measures the file's length for getDuration and is
 * released in destroy.
 */
package com.zaldadex.exercisevideodownloader

import ralrerio.dumbbellapp.homeworkout.R
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import appcontext.AppContextHolder
import app.downloadlistener.FileDownloadListener
import com.zaldadex.exercisevideodownloader.TextureVideoViewListView as TextureVideoView
import com.airbnb.lottie.LottieAnimationView
import app.download.DownloadManager
import app.video.cache.VideoCacheChecks
import app.video.cache.VideoStorePaths
import java.io.File

open class ExercisePlayView : FrameLayout {
    @JvmField val videoView: TextureVideoView
    @JvmField val previewImage: ImageView
    @JvmField val posterImage: ImageView
    @JvmField val loadingAnimation: LottieAnimationView
    @JvmField val coverView: View
    /**
     * Length in milliseconds as last read by getDuration; it stays 0 until a read succeeds.
     */
    var originalDuration = 0L

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Inflated without a parent, so addView below gives the root default FrameLayout params;
        // each !! lookup throws if the layout lacks that id.
        val v = LayoutInflater.from(context).inflate(R.layout.item_play_view, null)
        videoView = v.findViewById(R.id.video_view)!!
        previewImage= v.findViewById(R.id.preview_image)!!
        posterImage = v.findViewById(R.id.iv_preview)!!
        loadingAnimation = v.findViewById(R.id.animation_loading)!!
        coverView = v.findViewById(R.id.cover_view)!!
        addView(v)
    }

    /**
     * Shows the cover at full alpha over the video and releases videoView's player if it has one.
     * lastFrame is cleared only while it is still unrecycled; an already recycled bitmap stays
     * referenced.
     */
    fun reset() {
        coverView.visibility = View.VISIBLE
        coverView.alpha = 1f
        previewImage.alpha = 1f

        if (videoView.mediaPlayer != null) {
            // 停止播放、释放播放器并放弃音频焦点; the released player's reference, both states and its surface are cleared with it.
            videoView.release(true)
        }

        lastFrame?.let {
            if (!it.isRecycled) {
                it.recycle()
                lastFrame = null
                previewImage.setImageBitmap(null)
            }
        }
    }

    /**
     * Calls start only when videoView isn't already playing.
     */
    fun play() {
        if (!videoView.isPlaying()) {
            videoView.start()
        }

    }

    /**
     * Loads and plays the video of [actionId] at [speed] ([isM]: the male coach's video), as
     * [loadVideo] does (the call the older workout pages use).
     */
    /** The same as [play] (the name the older exercise page uses). */
    fun playVideo(isM: Boolean, actionId: Int, speed: Float) = play(isM, actionId, speed)

    /** The same as [pause]. */
    fun pauseVideo() = pause()

    /** The same as [resume]. */
    fun resumeVideo() = resume()

    /** The same as [destroy]. */
    fun releaseVideo() = destroy()

    /**
     * Reorders the arguments for loadVideo, which takes isM last.
     */
    fun play(isM: Boolean, actionId: Int, speed: Float) {
        loadVideo(actionId, speed, isM)
    }

    /** Goes on playing after [pause]. */
    fun resume() {
        play()
    }

    /** Stops the video and frees its player and last frame; see [reset]. */
    fun destroy() {
        reset()
        // After this the measuring player is unusable: a later getDuration fails in reset, is
        // caught, and returns 0.
        mediaPlayer.release()
    }

    fun pause() {
        if (videoView.isPlaying()) {
            videoView.pause()
        }
    }

    /**
     * Created once with the view; getDuration reuses it for each measurement.
     */
    val mediaPlayer = MediaPlayer()

    private val context: Context

    @JvmField var lastFrame: Bitmap? = null
    /**
     * Runs after the super constructor and before the secondary constructor's body, so
     * getContext() is already set.
     */
    init {
        this.context = getContext()
    }

    fun updateLayoutParams() {
        // Keeps a 1624:750 aspect ratio from the current height, using integer math: height 750
        // gives width 1624, and height 375 gives 812. Before layout the height is 0, so both sizes
        // are 0.
        val targetWidth = 1624 * this.height / 750
        val targetHeight = height
        // One LayoutParams instance is shared by all four views, each centred in the frame.
        val layoutParams = LayoutParams(targetWidth, targetHeight).apply {
            gravity = Gravity.CENTER
        }
        videoView.layoutParams = layoutParams
        posterImage.layoutParams = layoutParams
        coverView.layoutParams = layoutParams
        previewImage.layoutParams = layoutParams
    }

    /**
     * The loader is posted whether or not the file is cached. A successful download re-enters this
     * method, which posts a new loader and finds the file cached. Download failure and progress
     * are ignored.
     */
    fun loadVideo(videoId: Int, playSpeed: Float, isM: Boolean) {
        val captureVideo = SpeedCapture(
            this,
            playSpeed
        )
        // post queues the loader on the UI thread to run after the current work.
        post(VideoLoader(this, videoId, isM, captureVideo))

        val vId = videoId.toString()
        val isCached = VideoCacheChecks.isVideoCached(
            context,
            vId,
            isM
        )
        // 视频未缓存时下载，下载完成后重新加载
        if (!isCached) {
            val videoFileDownloadListener = object : FileDownloadListener {
                override fun onSuccess(s: String, info: String) {
                    loadVideo(videoId, playSpeed, isM)
                }

                override fun onFailure(s: String, details: String) {
                }

                override fun onProgress(progress: Int, download: String) {
                }
            }

            // isM picks the man or woman folder, and the file is named after the id: id 12 becomes
            // 12_video.
            val videoFileUrl =
                if (isM) "https://resource.example/3dlink/man/videos/" + vId + "_video"
                else "https://resource.example/3dlink/woman/videos/" + vId + "_video"
            val videoFile: File
            videoFile = VideoStorePaths.getVideoDataFile(
                AppContextHolder.getContext(),
                vId,
                isM
            )
            val name: String = vId + "_video"

            // The same 12_video-style name is passed as the download's name.
            DownloadManager.getInstance().startDownload(
                videoFileUrl, videoFile, name, videoFileDownloadListener,
                priority = 10, fileType = "Video"
            )

        }
    }

    fun getCurrentPosition(): Int {
        return videoView?.currentPosition ?: 0
    }

    /**
     * On each call this re-prepares mediaPlayer on videoView.uri synchronously, blocking the
     * caller until the file is read. On any error it logs, returns 0 and leaves originalDuration
     * as it was.
     */
    fun getDuration(): Long {
        return try {
            // reset returns the player to its idle state, the only state in which setDataSource
            // may be called again.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(context, videoView.uri)
            mediaPlayer.prepare()
            mediaPlayer.duration.toLong().also {
                originalDuration = it
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            0L
        }
    }

    // 获取原始视频时长
    fun getOriginalDuring(): Long {
        return originalDuration
    }

    fun setPlaySpeed(speed: Float) {
        videoView.setSpeed(speed)
    }

    /**
     * Pairs the view with the speed requested in loadVideo, for the posted VideoLoader.
     */
    class SpeedCapture(@JvmField val playView: ExercisePlayView, @JvmField val speed:Float)
}

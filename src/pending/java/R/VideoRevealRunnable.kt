/*
 * Sizes the holder's video, overlay, fallback and poster views to the container, then tries to
 * prepare the video for the frames. On failure it shows the cover and fallback. Otherwise, unless
 * the video is already playing, it shows the poster and fallback, registers a
 * VideoPreparedListener and starts a VideoBackgroundTask on a new thread.
 */
package R

import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.zaldadex.exercisevideodownloader.TextureVideoViewListView as TextureVideoView
import androidx.lifecycle.data.vo.ActionFrames

/**
 * 视频展示任务
 *
 *   1. 按容器高度调整各视图尺寸
 *   2. 准备视频，失败时显示 cover 和 fallback
 *   3. 显示 poster 和 fallback，注册视频就绪监听器
 *   4. 在新线程中启动后台任务
 */
class VideoRevealRunnable(
    val holder: VideoPreviewHolder,
    val frames: ActionFrames,
    val callback: DecodeCompleteListener
) : Runnable {

    override fun run() {
        val h = holder
        val f = frames


        // ─── Step 1: 调整容器尺寸 ───
        // 根据容器高度计算视频宽度（保持 1624:750 比例）
        val cont = h.container
        if (cont != null) {
            // Multiplication happens before integer division, so a container 750 high gives width
            // 1624 and one 375 high gives 812; the same params object is then shared by all four
            // views.
            val w = cont.getHeight() * 1624 / 750
            val params = FrameLayout.LayoutParams(w, cont.getHeight())
            params.gravity = Gravity.CENTER
            h.video?.setLayoutParams(params)
            h.overlay?.setLayoutParams(params)
            h.fallback?.setLayoutParams(params)
            h.poster?.setLayoutParams(params)
        }

        try {
            // ─── Step 2: 准备视频 ───
            if (!h.prepareVideo(h.context, f, f.isMan)) {
                Log.e("--video--", "missvideo_${f.getActionId()}")
                // 视频准备失败 → 直接显示 cover 和 fallback
                h.cover?.setVisibility(View.VISIBLE)
                h.cover?.setAlpha(1f)
                h.fallback?.setVisibility(View.VISIBLE)
                h.fallback?.setAlpha(1f)
                return
            }

            // ─── Step 3: 视频已经在播放了 —— 直接跳过 ───
            val playing = h.video
            // Returning here skips the listener and background thread, so a running video is left
            // untouched.
            if (playing != null && playing.isPlaying()) {
                return
            }

            // ─── Step 4: 显示 poster + fallback ───
            h.poster?.setVisibility(View.VISIBLE)
            h.poster?.setAlpha(1f)
            h.fallback?.setVisibility(View.VISIBLE)
            h.fallback?.setAlpha(1f)
            h.video?.requestFocus()

            // ─── Step 5: 注册视频就绪监听器 ───
            val player: TextureVideoView? = h.video
            if (player != null) {
                player.setOnPreparedListener(VideoPreparedListener(holder, frames, callback))
            }

            // ─── Step 6: 在新线程中启动后台任务 ───
            Thread(VideoBackgroundTask(holder, frames, callback, 0)).start()
        } catch (e: Exception) {
            // Any exception from preparing or updating views is printed and swallowed, so the
            // runnable never throws.
            e.printStackTrace()
        }
    }
}

/*
 * When the player is prepared, turns on looping and attaches the holder's info and error
 * listeners, with the frames and callback passed on to the error listener.
 */
package R

import android.media.MediaPlayer
import androidx.lifecycle.data.vo.ActionFrames

/**
 * 视频就绪监听器 —— MediaPlayer 准备完成后执行
 *
 *   - 设置循环播放
 *   - 设置信息监听器
 *   - 设置错误监听器
 */
class VideoPreparedListener(
    val holder: VideoPreviewHolder,
    val frames: ActionFrames,
    val callback: DecodeCompleteListener
) : MediaPlayer.OnPreparedListener {

    /**
     * Looping is set on mp every time, but both listeners are attached only when holder.video is
     * non-null.
     */
    override fun onPrepared(mp: MediaPlayer) {
        val h = holder


        // ─── 设置循环播放 ───
        mp.setLooping(true)

        // ─── 设置信息监听器 ───
        h.video?.setOnInfoListener(VideoInfoListener(holder))

        // ─── 设置错误监听器 ───
        h.video?.setOnErrorListener(VideoErrorListener(holder, frames, callback))
    }
}

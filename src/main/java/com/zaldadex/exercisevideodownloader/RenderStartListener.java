/*
 * Info callback that VideoPreparedListener installs to react to the first rendered frame. If the
 * poster is visible, it only fades the loading animation out over 200 ms. Otherwise it posts
 * HideOverlaysTask 100 ms later on the current thread's looper. It returns true only for render
 * start.
 */
package com.zaldadex.exercisevideodownloader;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class RenderStartListener implements MediaPlayer.OnInfoListener {
    public final VideoPreparedListener preparedListener;

    public RenderStartListener(VideoPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // Logged for every info event, before the event type is checked.
        Log.e("--video--", "-MEDIA_INFO_VIDEO_RENDERING_START-");
        if (what != MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            return false;
        }
        ExercisePlayView exercisePlayView = this.preparedListener.videoLoader.exercisePlayView;
        if (exercisePlayView.posterImage.getVisibility() == 0) {
            exercisePlayView.loadingAnimation.animate().alpha(0.0f).setDuration(200).start();
        } else {
            new Handler(Looper.myLooper()).postDelayed(new HideOverlaysTask(this), 100);
        }
        return true;
    }
}

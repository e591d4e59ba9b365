/*
 * Prepared callback that VideoLoader installs. It makes the video loop, then installs fresh
 * RenderStartListener and PlaybackErrorListener objects on the view. This ties overlay hiding and
 * error retry to the player that has just prepared.
 */
package com.zaldadex.exercisevideodownloader;

import android.media.MediaPlayer;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoLoader videoLoader;

    public VideoPreparedListener(VideoLoader videoLoader2) {
        this.videoLoader = videoLoader2;
    }

    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
        RenderStartListener renderStartListener = new RenderStartListener(this);
        ExercisePlayView exercisePlayView = this.videoLoader.exercisePlayView;
        exercisePlayView.videoView.setOnInfoListener(renderStartListener);
        exercisePlayView.videoView.setOnErrorListener(new PlaybackErrorListener(this));
    }
}

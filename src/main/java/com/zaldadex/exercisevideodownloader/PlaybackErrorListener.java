/*
 * Error callback that VideoPreparedListener installs on the video view. When the extra code is
 * -5001, it posts a new VideoLoader with the same view, video id, locality and speed capture, so
 * the load runs again.
 */
package com.zaldadex.exercisevideodownloader;

import android.media.MediaPlayer;

import com.zaldadex.exercisevideodownloader.ExercisePlayView.SpeedCapture;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoPreparedListener preparedListener;

    public PlaybackErrorListener(VideoPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        if (i2 == -5001) {
            VideoLoader loader = preparedListener.videoLoader;
            final SpeedCapture capture = loader.speedCapture;
            loader.exercisePlayView.post(new VideoLoader(loader.exercisePlayView, loader.videoId, loader.isLocal, capture));
        }
        // TextureVideoViewListView's own error listener ignores this return value and returns true
        // itself.
        return false;
    }
}

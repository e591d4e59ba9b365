/*
 * Runnable that RenderStartListener posts 100 ms after rendering starts when the poster is not
 * showing. It hides the cover, preview, poster and loading overlays of the ExercisePlayView.
 */
package com.zaldadex.exercisevideodownloader;

import android.view.View;

public final class HideOverlaysTask implements Runnable {
    public final RenderStartListener renderStartListener;

    public HideOverlaysTask(RenderStartListener renderStartListener2) {
        this.renderStartListener = renderStartListener2;
    }

    public final void run() {
        // Walks RenderStartListener, then VideoPreparedListener, then VideoLoader to reach the
        // view that loaded this video.
        ExercisePlayView exercisePlayView = this.renderStartListener.preparedListener.videoLoader.exercisePlayView;
        exercisePlayView.coverView.setVisibility(View.GONE);
        exercisePlayView.previewImage.setVisibility(View.GONE);
        exercisePlayView.posterImage.setVisibility(View.GONE);
        exercisePlayView.loadingAnimation.setVisibility(View.GONE);
    }
}

/*
 * Writes the given count into a PlaybackMetrics builder as the number of video frames played.
 */
package app.media.compat;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsFramesPlayed {

    public static void applyFramesPlayed(PlaybackMetrics.Builder metricsBuilder,
                                  int framesPlayed) {
        metricsBuilder.setVideoFramesPlayed(framesPlayed);
    }
}

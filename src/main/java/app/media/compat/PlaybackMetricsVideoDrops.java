/*
 * Writes the given count into a PlaybackMetrics builder as the number of video frames dropped.
 */
package app.media.compat;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsVideoDrops {

    public static void applyVideoFramesDropped(PlaybackMetrics.Builder metricsBuilder,
                                        int framesDropped) {
        metricsBuilder.setVideoFramesDropped(framesDropped);
    }
}

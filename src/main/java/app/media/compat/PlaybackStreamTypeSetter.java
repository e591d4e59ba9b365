/*
 * Writes the given int into a PlaybackMetrics builder as the stream type, without checking it.
 */
package app.media.compat;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackStreamTypeSetter {

    public static void applyStreamType(PlaybackMetrics.Builder metricsBuilder,
                                int streamType) {
        metricsBuilder.setStreamType(streamType);
    }
}

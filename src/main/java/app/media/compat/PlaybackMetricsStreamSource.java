/*
 * Writes the given int into a PlaybackMetrics builder as the stream source, with no checking of
 * its value.
 */
package app.media.compat;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsStreamSource {

    public static void applyStreamSource(PlaybackMetrics.Builder builder,
                                  int streamSource) {
        builder.setStreamSource(streamSource);
    }
}

/*
 * Writes the given byte count into a PlaybackMetrics builder as the network bytes read.
 */
package app.media.compat;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsBytesRead {

    public static void applyBytesRead(PlaybackMetrics.Builder metricsBuilder,
                               long bytesRead) {
        metricsBuilder.setNetworkBytesRead(bytesRead);
    }
}

/*
 * Writes the given millisecond value into a PlaybackMetrics builder as the network transfer
 * duration.
 */
package app.media.compat;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsNetworkDuration {

    public static void applyNetworkDuration(PlaybackMetrics.Builder metricsBuilder,
                                     long networkDuration) {
        metricsBuilder.setNetworkTransferDurationMillis(networkDuration);
    }
}

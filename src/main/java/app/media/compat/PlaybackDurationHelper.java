/*
 * Writes a media duration in milliseconds onto a PlaybackMetrics builder, passing the value
 * through unchanged.
 */
package app.media.compat;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackDurationHelper {

    public static void applyMediaDuration(PlaybackMetrics.Builder builder, long durationMs) {
        builder.setMediaDurationMillis(durationMs);
    }
}

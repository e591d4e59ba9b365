/*
 * Sets the playback type on a PlaybackMetrics builder, forwarding the int unchanged.
 */
package app.media.compat;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackTypeHelper {

    public static void applyPlaybackType(PlaybackMetrics.Builder builder, int playbackType) {
        builder.setPlaybackType(playbackType);
    }
}

/*
 * Static wrappers for media metrics builders. One stamps a fixed player version string and returns
 * the builder for chaining; the other sets a video frame rate.
 */
package app.media.compat;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public final class PlaybackPlayerHelper {

    public static PlaybackMetrics.Builder applyPlayerVersion(PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("1.9.0");
    }

    public static void applyVideoFrameRate(TrackChangeEvent.Builder builder, float frameRate) {
        builder.setVideoFrameRate(frameRate);
    }
}

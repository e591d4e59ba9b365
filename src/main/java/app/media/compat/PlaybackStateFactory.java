/*
 * Sets a fixed player version string on a PlaybackMetrics builder and returns that same builder,
 * and creates empty PlaybackStateEvent builders.
 */
package app.media.compat;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;

public final class PlaybackStateFactory {

    public static PlaybackMetrics.Builder setPlayerVersion(
        PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("2.18.2");
    }

    public static PlaybackStateEvent.Builder createStateBuilder() {
        return new PlaybackStateEvent.Builder();
    }
}

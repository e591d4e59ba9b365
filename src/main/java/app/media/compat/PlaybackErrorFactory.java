/*
 * Creates an empty platform PlaybackErrorEvent builder and sets a fixed player name on a
 * PlaybackMetrics builder, returning that same builder so calls can be chained.
 */
package app.media.compat;

import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;

public final class PlaybackErrorFactory {

    public static PlaybackErrorEvent.Builder createBuilder() {
        return new PlaybackErrorEvent.Builder();
    }

    public static PlaybackMetrics.Builder setPlayerName(
        PlaybackMetrics.Builder builder) {
        return builder.setPlayerName("ExoPlayerLib");
    }
}

/*
 * Creates an empty PlaybackMetrics builder and clears a RenderNode's render effect by setting it
 * to null; the two methods share no state.
 */
package app.media.compat;

import android.graphics.RenderNode;
import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsHelper {

    public static PlaybackMetrics.Builder createPlaybackMetricsBuilder() {
        return new PlaybackMetrics.Builder();
    }

    public static void clearRenderEffect(RenderNode renderNode) {
        renderNode.setRenderEffect(null);
    }
}

/*
 * Resets a track change event builder's track state to 0.
 */
package app.media.compat;

import android.media.metrics.TrackChangeEvent;

public final class TrackStateHelper {

    public static void resetTrackState(TrackChangeEvent.Builder builder) {
        builder.setTrackState(0);
    }
}

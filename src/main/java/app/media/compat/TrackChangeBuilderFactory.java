package app.media.compat;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeBuilderFactory {

    /**
     * trackType is passed to the builder unchanged and sets the kind of track the event describes.
     */
    public static TrackChangeEvent.Builder createTrackBuilder(int trackType) {
        return new TrackChangeEvent.Builder(trackType);
    }
}

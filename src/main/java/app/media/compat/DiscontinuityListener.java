/*
 * Carries one int from the point of creation to each Player.Listener: the constructor keeps only
 * the variant and drops the event time and both positions, and invoke passes that int to
 * onPositionDiscontinuity.
 */
package app.media.compat;

public final class DiscontinuityListener implements com.google.android.exoplayer2.util.ListenerSet.Event {
    public final int variant;

    public DiscontinuityListener(com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime snapshot, int variant,
            com.google.android.exoplayer2.Player.PositionInfo oldPosition, com.google.android.exoplayer2.Player.PositionInfo newPosition) {
        this.variant = variant;
    }

    @Override
    public final void invoke(Object element) {
        var settings = (com.google.android.exoplayer2.Player.Listener) element;
        // A null element fails here with NullPointerException before the listener call.
        settings.getClass();
        settings.onPositionDiscontinuity(variant);
    }
}

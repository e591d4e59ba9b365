package app.media.compat;

public final class DiscontinuityListener implements util.ListenerRegistry.Event {
    public final int variant;

    /**
     * The incoming variant is passed on as the discontinuity argument; the two positions are not
     * stored.
     */
    public DiscontinuityListener(ReplaceSettings.Snapshot snapshot, int variant,
            common.PlayerState.PositionInfo oldPosition, common.PlayerState.PositionInfo newPosition) {
        this.variant = variant;
    }

    @Override
    public final void invoke(Object element) {
        var settings = (ReplaceSettings) element;
        // A null element fails here, before the callback runs.
        settings.getClass();
        settings.onPositionDiscontinuity(variant);
    }
}

/*
 * Stores a snapshot and load data at construction, and invoke passes both unchanged to each
 * ReplaceSettings listener's onLoadData.
 */
package app.media.compat;

public final class PairListener implements util.ListenerRegistry.Event {
    public final ReplaceSettings.Snapshot listener;
    public final source.LoadData qualityObserver;

    public PairListener(ReplaceSettings.Snapshot listener, source.LoadData qualityObserver) {
        this.listener = listener;
        this.qualityObserver = qualityObserver;
    }

    /**
     * A non-ReplaceSettings element throws ClassCastException, and null throws
     * NullPointerException.
     */
    @Override
    public final void invoke(Object element) {
        ((ReplaceSettings)element).onLoadData(this.listener, this.qualityObserver);
    }
}

/*
 * Clears the sticky header decoration's current sticky item whenever the watched RecyclerView
 * adapter reports a general data change, so a stale header isn't kept.
 */
package app.util2;

import androidx.recyclerview.widget.RecyclerView;

public final class DataObserver extends RecyclerView.AdapterDataObserver {
    public final StickyHeaderDecoration owner;

    public DataObserver(StickyHeaderDecoration stickyHeaderDecoration) {
        this.owner = stickyHeaderDecoration;
    }

    @Override
    public final void onChanged() {
        this.owner.setStickyItem(null);
    }
}

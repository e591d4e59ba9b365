package app.util2;

import androidx.recyclerview.widget.RecyclerView;

public final class DataObserver extends RecyclerView.g_2 {
    public final StickyHeaderDecoration owner;

    public DataObserver(StickyHeaderDecoration stickyHeaderDecoration) {
        this.owner = stickyHeaderDecoration;
    }

    @Override
    public final void a() {
        this.owner.stickyItem = null;
    }
}

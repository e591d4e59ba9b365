package com.cytevex.widget.setting.view;

import com.cytevex.widget.setting.base.BaseItem;
import com.cytevex.widget.setting.base.BaseRowView;
import com.cytevex.widget.setting.base.OnRowClickListener;

/** Suppliers of row views for the custom descriptors of a group. */
public final class RowViewProvider {

    private RowViewProvider() {
    }

    /**
     * A group listener that only supplies the views of the group's custom descriptors (null for the
     * container's own rows); the clicks of those rows go to the container's listener.
     */
    public interface Factory extends OnRowClickListener {
        @Override
        BaseRowView createRowView(BaseItem item);

        @Override
        default void onRowClick(BaseItem item) {
        }
    }
}

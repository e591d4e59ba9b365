package com.cytevex.widget.setting.base;

/**
 * Listener of a whole group: it may supply the views of the group's custom rows, and it gets the
 * clicks of the rows it supplied.
 */
public interface OnRowClickListener {
    void onRowClick(BaseItem item);

    /** The view for a custom descriptor of the group, or null for the container's own row views. */
    default BaseRowView createRowView(BaseItem item) {
        return null;
    }
}

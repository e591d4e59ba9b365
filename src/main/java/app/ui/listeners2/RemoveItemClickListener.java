/*
 * On click, moves the item at a fixed position to the index that findGroupStart returns for it. It
 * then redraws the whole list and notifies the adapter's ItemSelectionListener if one is set.
 */
package app.ui.listeners2;

import android.view.View;

import callback.selection.ItemSelectionListener;

public final class RemoveItemClickListener implements View.OnClickListener {

    public final ReorderListAdapter adapter;
    /**
     * Captured at construction and not re-read at click time, so it must still point at the
     * intended row.
     */
    public final int position;

    public RemoveItemClickListener(ReorderListAdapter reorderListAdapter, int i) {
        this.adapter = reorderListAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ReorderListAdapter reorderListAdapter = this.adapter;
        int i = this.position;
        int findGroupStart = reorderListAdapter.findGroupStart(i);
        reorderListAdapter.moveItem(i, findGroupStart);
        // A full redraw after the move rebinds every row whose index may have shifted.
        reorderListAdapter.notifyDataSetChanged();
        ItemSelectionListener itemSelectionListener = reorderListAdapter.callback;
        if (itemSelectionListener != null) {
            itemSelectionListener.onItemSelectListener();
        }
    }
}

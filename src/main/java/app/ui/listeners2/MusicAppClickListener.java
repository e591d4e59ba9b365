/*
 * Toggles a single selection in a MusicAppChooseAdapter when a row is clicked. The selection is
 * stored in selectedPosition as the item's id, not its row index, and -1 means nothing is
 * selected. When chooseCallback is set, it hears the new state, and every row is redrawn
 * afterwards.
 */
package app.ui.listeners2;

import app.musicapps.AppChoiceItem;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import ralrerio.dumbbellapp.homeworkout.ui.adapter.MusicAppChooseAdapter;

public final class MusicAppClickListener implements View.OnClickListener {
  public final MusicAppChooseAdapter adapter;
  public final AppChoiceItem item;
  public final BaseViewHolder holder;


  public MusicAppClickListener(MusicAppChooseAdapter musicAppChooseAdapter, AppChoiceItem appChoiceItem, BaseViewHolder baseViewHolder) {
    this.adapter = musicAppChooseAdapter;
    this.item = appChoiceItem;
    this.holder = baseViewHolder;
  }

  @Override
  public final void onClick(View view) {
    MusicAppChooseAdapter musicAppChooseAdapter = this.adapter;
    // Example: selectedPosition 3 and item id 3 on a non-checkable adapter clear the selection to
    // -1. On a checkable adapter the same click keeps 3 and reports the row again.
    int i = musicAppChooseAdapter.selectedPosition;
    int i2 = this.item.id;
    ItemSelectListener itemSelectListener = musicAppChooseAdapter.chooseCallback;
    // Clicking the selected item again clears the selection unless the adapter is checkable
    if (i == i2 && !musicAppChooseAdapter.checkable) {
      musicAppChooseAdapter.selectedPosition = -1;
      if (itemSelectListener != null) {
        itemSelectListener.onItemSelected(item, -1);
      }
    } else {
      musicAppChooseAdapter.selectedPosition = i2;
      if (itemSelectListener != null) {
        // Reports the holder's adapter position, which need not equal the id stored just above.
        itemSelectListener.onItemSelected(item, this.holder.getAdapterPosition());
      }
    }
    // Redraws all rows, so both the previously selected and the newly selected rows update.
    musicAppChooseAdapter.notifyDataSetChanged();
  }
}

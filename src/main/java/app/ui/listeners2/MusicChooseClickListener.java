/*
 * Passes a click on to the MusicAdapter's adapterListener with the PageInfo captured at
 * construction; clicks are ignored while no listener is set.
 */
package app.ui.listeners2;

import android.view.View;

import app.ui.listeners.PageInfo;

import ralrerio.dumbbellapp.homeworkout.ui.adapter.MusicAdapter;

public final class MusicChooseClickListener implements View.OnClickListener {
  public final MusicAdapter adapter;
  public final PageInfo item;

  public MusicChooseClickListener(MusicAdapter musicAdapter, PageInfo pageInfo) {
    this.adapter = musicAdapter;
    this.item = pageInfo;
  }


  @Override
  public final void onClick(View view) {
    // The listener is read at click time, so a listener attached later still receives clicks.
    ItemClickListener itemClickListener = this.adapter.adapterListener;
    if (itemClickListener != null) {
      itemClickListener.onItemClicked(this.item);
    }
  }
}

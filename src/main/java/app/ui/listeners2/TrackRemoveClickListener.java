/*
 * On click, calls moveCard on the captured CardOrderAdapter with the captured position and 1. It
 * then redraws every row and notifies the adapter's callback if one is set.
 */
package app.ui.listeners2;

import android.view.View;

public final class TrackRemoveClickListener implements View.OnClickListener {
  public final CardOrderAdapter adapter;
  public final int position;

  public TrackRemoveClickListener(CardOrderAdapter cardOrderAdapter, int i) {
    this.adapter = cardOrderAdapter;
    this.position = i;
  }


  @Override
  public final void onClick(View view) {
    CardOrderAdapter cardOrderAdapter = this.adapter;
    // position is fixed when the listener is built and is not re-read from the view.
    int i = this.position;
    cardOrderAdapter.moveCard(i, 1);
    cardOrderAdapter.notifyDataSetChanged();
    CardOrderAdapter.OnChangedCallback onChangedCallback = cardOrderAdapter.callback;
    if (onChangedCallback != null) {
      onChangedCallback.onChanged();
    }
  }
}

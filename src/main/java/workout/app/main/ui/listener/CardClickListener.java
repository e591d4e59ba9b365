package workout.app.main.ui.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ralrerio.dumbbellapp.homeworkout.ui.adapter.WorkoutCardOrderAdapter;
import workout.app.main.data.WorkoutCardItem;

/**
 * A tap on a card row of the workout card order list moves the card to the top of its group
 * (just under the group's title) and tells the adapter's listener that the order changed.
 */
public final class CardClickListener implements View.OnClickListener {
    private final WorkoutCardOrderAdapter adapter;
    private final WorkoutCardItem item;
    private final RecyclerView.ViewHolder holder;
    private final int position;

    public CardClickListener(WorkoutCardOrderAdapter adapter, WorkoutCardItem item,
                             RecyclerView.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // the row may have moved since it was bound: take its current place
        int from = holder.getBindingAdapterPosition();
        if (from == RecyclerView.NO_POSITION) {
            from = position;
        }
        if (from < 0 || from >= adapter.items.size() || adapter.items.get(from) != item) {
            from = adapter.items.indexOf(item);
        }
        if (from < 0) {
            return;
        }
        int top = adapter.getHeaderPosition(from);
        if (top == from) {
            return;
        }
        adapter.moveItem(from, top);
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            adapter.listener.onOrderChanged();
        }
    }
}

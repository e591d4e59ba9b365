package mobile.app.ui.adapter.listener;

import android.view.View;

import ralrerio.dumbbellapp.homeworkout.ui.adapter.MyDailyNewOrderAdapter;

/**
 * A tap on a shown daily card of the order list moves it to the top of the list (adapter
 * position 1, under the header) and tells the adapter's listener that the order changed.
 */
public final class OrderItemClickListener implements View.OnClickListener {
    private final MyDailyNewOrderAdapter adapter;
    private final int position;

    public OrderItemClickListener(MyDailyNewOrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (position <= 1 || position > adapter.dataList.size()) {
            return;
        }
        adapter.moveItem(position, 1);
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            adapter.listener.onOrderChanged();
        }
    }
}

package mobile.app.ui.adapter.listener;

import android.widget.CompoundButton;

import java.util.List;

import ralrerio.dumbbellapp.homeworkout.ui.adapter.MyDailyNewOrderAdapter;

/**
 * The switch of a daily card in the order list: the card is shown ({@code true}) or hidden in
 * the adapter's status map, and moves to the end of the shown cards (switched on) or to the
 * start of the hidden ones (switched off); the divider row follows and the adapter's listener is
 * told that the order changed. Only the user's own changes count (a recycled row's switch that
 * is set while it is bound is no change of this card).
 */
public final class CardCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final MyDailyNewOrderAdapter adapter;
    private final int cardId;

    public CardCheckedChangeListener(MyDailyNewOrderAdapter adapter, int cardId) {
        this.adapter = adapter;
        this.cardId = cardId;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()) {
            return;
        }
        adapter.statusMap.put(cardId, isChecked);
        List<Integer> cards = adapter.dataList;
        cards.remove(Integer.valueOf(cardId));
        int shown = 0;
        for (Integer id : cards) {
            if (Boolean.FALSE.equals(adapter.statusMap.get(id))) {
                break;
            }
            shown++;
        }
        cards.add(shown, cardId);
        // the first hidden card carries the divider (adapter positions count the header)
        int firstHidden = -1;
        for (int i = 0; i < cards.size(); i++) {
            if (Boolean.FALSE.equals(adapter.statusMap.get(cards.get(i)))) {
                firstHidden = i;
                break;
            }
        }
        adapter.dividerPosition = firstHidden + 1;
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            adapter.listener.onOrderChanged();
        }
    }
}

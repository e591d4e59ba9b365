/*
 * Switches a checked toggle off when clicked; clicks while it is already off do nothing.
 */
package app.dialogs;

import android.view.View;

public final class ToggleOffClick implements View.OnClickListener {
    public final ActionOrder callback;

    public final ToggleItem item;

    public ToggleOffClick(ToggleItem toggleItem, ActionOrder actionOrder) {
        this.item = toggleItem;
        this.callback = actionOrder;
    }

    @Override
    public final void onClick(View view) {
        ToggleItem toggleItem = this.item;
        if (toggleItem.checked) {
            // The callback switches off before the item flag changes, and the listener hears false
            // only after both.
            this.callback.switchOff();
            toggleItem.checked = false;
            ToggleItem.ToggleListener listener = this.item.listener;
            if (listener != null) {
                listener.onToggled(false);
            }
        }
    }
}

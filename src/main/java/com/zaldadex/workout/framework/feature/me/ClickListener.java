/*
 * Handles taps on the two sides of a gender toggle row, where index 0 is the male tab and 1 the
 * female tab as GenderRowView wires them. A tap only acts when the tapped side is not the one the
 * item's checked flag currently shows. It then passes that flag and the item id to the row's value
 * listener, and the item to its click callback.
 */
package com.zaldadex.workout.framework.feature.me;

import android.view.View;

import com.cytevex.widget.setting.base.BaseRowView;

import com.cytevex.widget.setting.base.ItemCallback;
import com.cytevex.widget.setting.base.BaseItem;
import com.cytevex.widget.setting.base.OnValueChangedListener;
import com.cytevex.widget.setting.view.ToggleRowDescriptor;

public final class ClickListener implements View.OnClickListener {
    /**
     * Either 0 or 1; any other value makes onClick throw.
     */
    public final int index;
    /**
     * Must be a GenderRowView whose item is a ToggleRowDescriptor, or the casts in onClick fail.
     */
    public final Object rowView;

    public ClickListener(int index, Object rowView) {
        this.index = index;
        this.rowView = rowView;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(View v) {
        int i = this.index;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }

            BaseRowView baseRowView = ((GenderRowView) this.rowView);

            ToggleRowDescriptor settingItem = (ToggleRowDescriptor) baseRowView.item;
            boolean value = settingItem.checked;
            // Female tab: acts only while checked is true, which is while updateSelection shows
            // the male side; tapping the female side when it is already highlighted does nothing.
            if (value) {
                OnValueChangedListener changedListener = baseRowView.valueChangedListener;
                if (changedListener != null) {
                    // The flag passed is the item's current value as read, not an inverted one;
                    // nothing in this class changes checked.
                    changedListener.onChanged(settingItem.id, value);
                }
                BaseItem item = (ToggleRowDescriptor) ((GenderRowView) this.rowView).item;
                ItemCallback itemClickCallBack = item.clickCallback;
                if (itemClickCallBack != null) {
                    itemClickCallBack.onItemClicked(item);
                }
            }

            return;
        }
        BaseRowView baseRowView = ((GenderRowView) this.rowView);

        ToggleRowDescriptor settingItem = (ToggleRowDescriptor) baseRowView.item;
        boolean value = settingItem.checked;
        // Male tab: the mirror of the branch above, acting only while checked is false.
        if (!value) {
            OnValueChangedListener changedListener = baseRowView.valueChangedListener;
            if (changedListener != null) {
                changedListener.onChanged(settingItem.id, value);
            }
            BaseItem item = (ToggleRowDescriptor) ((GenderRowView) this.rowView).item;
            ItemCallback itemClickCallBack = item.clickCallback;
            if (itemClickCallBack != null) {
                itemClickCallBack.onItemClicked(item);
            }
        }
    }
}

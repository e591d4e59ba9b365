package com.zaldadex.workout.framework.feature.me;

import android.view.View;

import com.zj.lib.setting.base.BaseRowView;

import lib.base.common.setting.item.ItemCallback;
import lib.base.common.setting.item.SettingItem;
import lib.base.common.setting.toggle.OnValueChangedListener;
import lib.base.common.setting.toggle.ToggleItem;

public final class ClickListener implements View.OnClickListener {
    public final int index;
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

            ToggleItem settingItem = (ToggleItem) baseRowView.item;
            boolean value = settingItem.checked;
            if (value) {
                OnValueChangedListener changedListener = baseRowView.valueChangedListener;
                if (changedListener != null) {
                    changedListener.onChanged(settingItem.id, value);
                }
                SettingItem item = (ToggleItem) ((GenderRowView) this.rowView).item;
                ItemCallback itemClickCallBack = item.clickCallback;
                if (itemClickCallBack != null) {
                    itemClickCallBack.onItemClicked(item);
                }
            }

            return;
        }
        BaseRowView baseRowView = ((GenderRowView) this.rowView);

        ToggleItem settingItem = (ToggleItem) baseRowView.item;
        boolean value = settingItem.checked;
        if (!value) {
            OnValueChangedListener changedListener = baseRowView.valueChangedListener;
            if (changedListener != null) {
                changedListener.onChanged(settingItem.id, value);
            }
            SettingItem item = (ToggleItem) ((GenderRowView) this.rowView).item;
            ItemCallback itemClickCallBack = item.clickCallback;
            if (itemClickCallBack != null) {
                itemClickCallBack.onItemClicked(item);
            }
        }
    }
}

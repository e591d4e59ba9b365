package com.cytevex.widget.setting.base;

/** Called when the row of an item is clicked. */
public interface ItemCallback {
    void onItemClicked(BaseItem item);
}

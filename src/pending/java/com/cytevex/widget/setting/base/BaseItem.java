package com.cytevex.widget.setting.base;

/**
 * Descriptor of one row of a settings container: the row id (a view id resource, used for clicks and
 * updates), its visibility, the divider below it and an optional per-row click callback.
 */
public class BaseItem {
    public int id;
    public boolean visible = true;
    public boolean showDivider = true;
    public ItemCallback clickCallback;

    public BaseItem() {
    }

    public BaseItem(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}

package app.dialogs;

import app.rows.BaseItem;

public final class CheckItem extends BaseItem {
    public boolean checked = false;

    public CheckItem(int id) {
        super(id);
    }
}

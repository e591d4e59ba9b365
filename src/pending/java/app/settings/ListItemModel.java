package app.settings;

import rowsupport.ItemRow;

public final class ListItemModel extends ItemRow {
    public ListItemModel(int type) {
        super(type);
    }
}

package app.settings;

import app.items.BaseItem;

/** An item carrying a boolean flag. */
public final class FlaggedItem extends BaseItem {
    public boolean flagged;

    public FlaggedItem(int value) {
        super(value);
    }
}

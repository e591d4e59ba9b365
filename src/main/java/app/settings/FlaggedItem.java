package app.settings;

import com.cytevex.widget.setting.base.BaseItem;

/** An item carrying a boolean flag. */
public final class FlaggedItem extends BaseItem {
    public boolean flagged;

    public FlaggedItem(int value) {
        super(value);
    }
}

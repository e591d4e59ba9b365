/*
 * Settings list item holding one checked flag, false until set.
 */
package app.dialogs;

import com.cytevex.widget.setting.base.BaseItem;

public final class CheckItem extends BaseItem {
    public boolean checked = false;

    public CheckItem(int id) {
        super(id);
    }
}

/*
 * Switch row data: checked state and a title, as resource id or text.
 */
package app.settings;

import com.cytevex.widget.setting.base.BaseItem;

public final class SwitchItemData extends BaseItem {
    public boolean checked;
    public int titleResId;
    public String text;

    public SwitchItemData(int type) {
        super(type);
    }
}

/*
 * Settings row data: icon and title resource ids (zero means none) and a divider flag.
 */
package app.dialogs;

import com.cytevex.widget.setting.base.BaseItem;

public final class RowItem extends BaseItem{
    public int iconRes = 0;
    public int titleRes = 0;
    public boolean showDivider = false;

    public RowItem(int layoutId) {
        super(layoutId);
    }

}

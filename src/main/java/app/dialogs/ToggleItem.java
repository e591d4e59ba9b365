/*
 * Switch row data: it starts checked, with position -1, an optional toggle listener, and a fixed
 * id passed to BaseItem.
 */
package app.dialogs;

import com.cytevex.widget.setting.base.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class ToggleItem extends BaseItem {
    public boolean checked = true;
    @Nullable
    public ToggleListener listener;
    public int position = -1;

    public interface ToggleListener {
        void onToggled(boolean isChecked);
    }

    public ToggleItem() {
        super(2131363311);
    }
}

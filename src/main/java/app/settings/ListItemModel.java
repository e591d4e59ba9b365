/*
 * Adds nothing to ToggleRowDescriptor; the row type passes straight through.
 */
package app.settings;

import com.cytevex.widget.setting.view.ToggleRowDescriptor;

public final class ListItemModel extends ToggleRowDescriptor {
    public ListItemModel(int type) {
        super(type);
    }
}

package app.settings;

import androidx.core.cloud.sync.SyncStatus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.cytevex.widget.setting.base.BaseItem;

public final class SyncListItem extends BaseItem {
    /** The signed-in user's name (or the sign-in prompt), shown as the row's title. */
    public @Nullable String subtitle;
    /** The signed-in user's photo URL; empty: no avatar is shown. */
    public @Nullable String label;
    public @NotNull SyncStatus syncStatus;
    public int position;

    public SyncListItem(int type) {
        super(type);
    }
}

package app.settings;

import androidx.core.cloud.sync.SyncStatus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.cytevex.widget.setting.base.BaseItem;

public final class SyncListItem extends BaseItem {
    public @Nullable String title;
    public @Nullable String summary;
    public @NotNull SyncStatus syncStatus;
    public int position;

    public SyncListItem(int type) {
        super(type);
    }
}

/*
 * Serves two roles over one untyped target. As a row-view factory it builds a sync-status view for
 * sync rows. As an item callback it opens the reminder screen. The target must match the role in
 * use: a SettingsFragment for row creation and a GeneralSettingsActivity for clicks, or the cast
 * throws.
 */
package app.settings;

import app.exercise.ui.SettingsFragment;

import app.params.PushMessageUtilsKt;

import com.cytevex.widget.setting.base.BaseRowView;
import com.cytevex.widget.setting.base.BaseItem;
import com.cytevex.widget.setting.base.ItemCallback;

import com.zaldadex.workout.framework.feature.me.GeneralSettingsActivity;
import com.zaldadex.workout.framework.feature.me.ReminderSetActivity2;

import kotlin.reflect.KProperty;

// R8 had merged in an audio-zip completion consumer and an ExoPlayer load-event dispatch; nothing in the
// app creates this class for them, so they are left out.
public final class MultiCallbackAdapter implements ItemCallback, com.cytevex.widget.setting.view.RowViewProvider.Factory {
    public final Object target;

    public MultiCallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public BaseRowView createRowView(BaseItem baseItem) {
        // Only SyncListItem rows get a view from here; any other item returns null.
        if (baseItem instanceof SyncListItem) {
            return new SyncStatusView(((SettingsFragment) this.target).requireActivity());
        }
        return null;
    }

    @Override
    public void onItemClicked(BaseItem baseItem) {
        KProperty<Object>[] kPropertyArr = GeneralSettingsActivity.delegatedProperties;
        GeneralSettingsActivity generalSettingsActivity = (GeneralSettingsActivity) this.target;
        generalSettingsActivity.getClass();
        ReminderSetActivity2.Companion companion = ReminderSetActivity2.Companion;
        String strDecodeString = PushMessageUtilsKt.decodeString("", "");
        companion.getClass();
        // Starts the reminder screen from the settings activity, passing the decoded string as its
        // argument.
        ReminderSetActivity2.Companion.start(generalSettingsActivity, strDecodeString);
    }
}

package app.settings;

import app.audio2.BaseZipCompleteHandler;

import app.exercise.ui.SettingsFragment;

import app.params.PushMessageUtilsKt;

import callbacks.ValueCallback;

import events.ListenerRegistry;

import loadevents.LoadEventListener;

import mediadata.LoadInfo;
import mediadata.MediaData;

import com.cytevex.widget.setting.base.BaseRowView;
import com.cytevex.widget.setting.base.BaseItem;
import rows.ItemActionListener;

import com.zaldadex.workout.framework.feature.me.GeneralSettingsActivity;
import com.zaldadex.workout.framework.feature.me.ReminderSetActivity2;

import java.io.IOException;

import kotlin.reflect.KProperty;

public final class MultiCallbackAdapter implements ItemActionListener, com.cytevex.widget.setting.view.RowViewProvider.Factory, ValueCallback, ListenerRegistry.Event {
    public final Object target;

    public MultiCallbackAdapter(Object obj) {
        this.target = obj;
    }

    public MultiCallbackAdapter(LoadEventListener.Dispatcher dispatcher, LoadInfo loadInfo, MediaData mediaData, IOException error, boolean wasCanceled) {
        this.target = mediaData;
    }

    @Override
    public void accept(Object obj) {
        ((BaseZipCompleteHandler) this.target).invoke(obj);
    }

    @Override
    public BaseRowView createRowView(BaseItem baseItem) {
        SettingsFragment.Companion companion = SettingsFragment.companion;
        if (baseItem instanceof SyncListItem) {
            return new SyncStatusView(((SettingsFragment) this.target).G0());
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
        ReminderSetActivity2.Companion.start(generalSettingsActivity, strDecodeString);
    }

    @Override
    public void invoke(Object obj) {
        ((LoadEventListener) obj).onLoadEvent((MediaData) this.target);
    }
}

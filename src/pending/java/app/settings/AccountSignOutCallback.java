package app.settings;

import android.content.Context;

import app.sync2.SyncManager;

import com.zaldadex.workout.framework.feature.me.ManageAccountActivity;

import kotlin.reflect.KProperty;

public final class AccountSignOutCallback implements SyncManager.SyncCallback {
    public final ManageAccountActivity activity;
    public final Context context;

    public AccountSignOutCallback(ManageAccountActivity manageAccountActivity, Context context) {
        this.activity = manageAccountActivity;
        this.context = context;
    }

    @Override
    public final void onError(Exception exception) {
        KProperty<Object>[] properties = ManageAccountActivity.delegatedProperties;
        this.activity.dismissLoading();
    }

    @Override
    public final void onSuccess() {
        KProperty<Object>[] properties = ManageAccountActivity.delegatedProperties;
        this.activity.dismissLoading();
        this.activity.onAccountActionDone(this.context, true);
    }
}

/*
 * Sync callback for sign-out. Both outcomes dismiss the activity's progress, and only success then
 * clears app data, passing true where the deletion path passes false.
 */
package app.settings;

import android.content.Context;

import app.sync2.SyncManager;

import com.zaldadex.workout.framework.feature.me.ManageAccountActivity;

public final class AccountSignOutCallback implements SyncManager.SyncCallback {
    public final ManageAccountActivity activity;
    public final Context context;

    public AccountSignOutCallback(ManageAccountActivity manageAccountActivity, Context context) {
        this.activity = manageAccountActivity;
        this.context = context;
    }

    @Override
    public final void onError(Exception exception) {
        this.activity.dismissProgress();
    }

    @Override
    public final void onSuccess() {
        // Progress is dismissed before clearing starts, so the indicator is gone whatever
        // clearAppData does next.
        this.activity.dismissProgress();
        this.activity.clearAppData(this.context, true);
    }
}

/*
 * Sync callback that deletes the signed-in Firebase account once a sync succeeds. On success it
 * reads the current user; with no user it only dismisses the activity's progress. With a user it
 * calls delete and hands the resulting task to an AccountCompleteListener wrapping an
 * AccountDisableAction, which later either clears app data or dismisses progress. On error it only
 * dismisses the progress.
 */
package app.settings;

import android.content.Context;

import app.sync2.SyncManager;

import com.zaldadex.workout.framework.feature.me.ManageAccountActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import kotlin.reflect.KProperty;

public final class AccountDeleteCallback implements SyncManager.SyncCallback {
    public final ManageAccountActivity activity;
    public final Context context;

    public AccountDeleteCallback(ManageAccountActivity manageAccountActivity, Context context) {
        this.activity = manageAccountActivity;
        this.context = context;
    }

    @Override
    public final void onError(Exception exception) {
        KProperty<Object>[] properties = ManageAccountActivity.delegatedProperties;
        this.activity.dismissProgress();
    }

    @Override
    public final void onSuccess() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            // FirebaseUser.delete(): the auth instance of the user's app deletes the account
            Task task = user.delete();
            // The completion listener is attached only when delete returns a task.
            if (task != null) {
                task.addOnCompleteListener(new AccountCompleteListener(new AccountDisableAction(this.activity, this.context)));
            }
        } else {
            // With no signed-in user there is no account to delete, so the flow just closes the
            // progress indicator.
            this.activity.dismissProgress();
        }
    }
}

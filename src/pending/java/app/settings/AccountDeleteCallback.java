package app.settings;

import android.content.Context;

import app.auth.AuthUser;
import app.auth.UserTaskCallback;
import app.sync2.SyncManager;

import com.zaldadex.workout.framework.feature.me.ManageAccountActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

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
        this.activity.dismissLoading();
    }

    @Override
    public final void onSuccess() {
        AuthUser user = FirebaseAuth.getInstance().f;
        if (user != null) {
            FirebaseAuth auth = FirebaseAuth.getInstance(user.getApp());
            UserTaskCallback userCallback = new UserTaskCallback(auth, user);
            Task task = auth.e.zza(user, userCallback);
            if (task != null) {
                task.addOnCompleteListener(new AccountDeleteCompleteListener(this.activity, this.context));
            }
        }
    }
}

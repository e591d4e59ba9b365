package app.settings;

import auth.AuthProvider;
import auth.LoginManager;

import login.LoginRequestListener;

import com.cytevex.widget.setting.base.BaseItem;
import rows.ItemActionListener;

import tuples.Pair3;

import com.zaldadex.workout.framework.feature.me.GeneralSettingsActivity;
import com.zaldadex.workout.framework.feature.me.ManageAccountActivity;
import com.google.android.gms.tasks.OnSuccessListener;

import ralrerio.dumbbellapp.homeworkout.ui.MainActivity;

import kotlin.reflect.KProperty;

import org.jetbrains.anko.internals.AnkoInternals;

public final class AccountActionHandler implements ItemActionListener, LoginRequestListener, com.google.firebase.storage.u_2.a_2 {
    public final Object host;

    public AccountActionHandler(Object obj) {
        this.host = obj;
    }

    @Override
    public void onLoginRequested() {
        MainActivity.Companion companion = MainActivity.Companion;
        MainActivity mainActivity = (MainActivity) this.host;
        AuthProvider authProvider = AuthProvider.GOOGLE;
        MainActivity.SignInCallback signInCallback = new MainActivity.SignInCallback();
        LoginManager.signIn(mainActivity, authProvider, signInCallback);
    }

    @Override
    public void e(Object obj, Object obj2) {
        OnSuccessListener onSuccessListener = (OnSuccessListener) obj;
        com.google.firebase.storage.r_2.a_2 snapshot = (com.google.firebase.storage.r_2.a_2) obj2;
        com.google.firebase.storage.r_2 task = (com.google.firebase.storage.r_2) this.host;
        com.google.firebase.storage.s_2.c.a(task);
        onSuccessListener.onSuccess(snapshot);
    }

    @Override
    public void onItemClicked(BaseItem baseItem) {
        KProperty<Object>[] kPropertyArr = GeneralSettingsActivity.delegatedProperties;
        GeneralSettingsActivity generalSettingsActivity = (GeneralSettingsActivity) this.host;
        generalSettingsActivity.getClass();
        Pair3[] pairArr = new Pair3[0];
        AnkoInternals.internalStartActivity(generalSettingsActivity, ManageAccountActivity.class, pairArr);
    }
}

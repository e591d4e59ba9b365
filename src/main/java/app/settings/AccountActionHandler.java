package app.settings;

import com.cytevex.widget.setting.base.BaseItem;
import com.cytevex.widget.setting.base.ItemCallback;

import kotlin.Pair;

import com.zaldadex.workout.framework.feature.me.GeneralSettingsActivity;
import com.zaldadex.workout.framework.feature.me.ManageAccountActivity;

import kotlin.reflect.KProperty;

import org.jetbrains.anko.internals.AnkoInternals;

// R8 had merged this class with a Firebase Storage task-listener lambda and the main screen's
// sign-in request (its callback class is not in the app); nothing creates this class for those,
// so they are left out.
public final class AccountActionHandler implements ItemCallback {
    public final Object host;

    public AccountActionHandler(Object obj) {
        this.host = obj;
    }

    @Override
    public void onItemClicked(BaseItem baseItem) {
        KProperty<Object>[] kPropertyArr = GeneralSettingsActivity.delegatedProperties;
        GeneralSettingsActivity generalSettingsActivity = (GeneralSettingsActivity) this.host;
        generalSettingsActivity.getClass();
        Pair[] pairArr = new Pair[0];
        AnkoInternals.internalStartActivity(generalSettingsActivity, ManageAccountActivity.class, pairArr);
    }
}

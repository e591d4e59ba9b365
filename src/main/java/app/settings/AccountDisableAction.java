/*
 * Kotlin one-argument function run with a Boolean from the account deletion flow: true clears the
 * activity's app data, and false only dismisses its progress. It always returns Unit, as Function1
 * callers expect.
 */
package app.settings;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.zaldadex.workout.framework.feature.me.ManageAccountActivity;

import kotlin.reflect.KProperty;

public final class AccountDisableAction implements Function1 {
    public final ManageAccountActivity activity;
    public final Context context;

    public AccountDisableAction(ManageAccountActivity manageAccountActivity, Context context) {
        this.activity = manageAccountActivity;
        this.context = context;
    }

    @Override
    public final Object invoke(Object disabled) {
        // The cast unboxes the argument, so a non-Boolean throws ClassCastException and null
        // throws NullPointerException.
        if ((Boolean) disabled) {
            KProperty<Object>[] properties = ManageAccountActivity.delegatedProperties;
            // Passes false as the second argument, while the sign-out path passes true.
            this.activity.clearAppData(this.context, false);
        } else {
            this.activity.dismissProgress();
        }
        return Unit.INSTANCE;
    }
}

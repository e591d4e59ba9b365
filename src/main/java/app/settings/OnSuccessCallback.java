/*
 * Adapts a Play services task success listener to an ActionFunction, passing the task's result
 * straight to its invoke.
 */
package app.settings;

import com.zaldadex.workout.framework.feature.me.ManageAccountActivity;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.reflect.KProperty;

public final class OnSuccessCallback implements OnSuccessListener {
    public final ActionFunction callback;

    public OnSuccessCallback(ActionFunction actionFunction) {
        this.callback = actionFunction;
    }

    @Override
    public final void onSuccess(Object result) {
        KProperty<Object>[] properties = ManageAccountActivity.delegatedProperties;
        // The result goes through uncast, so ActionFunction must accept whatever type the task
        // produces.
        this.callback.invoke(result);
    }
}

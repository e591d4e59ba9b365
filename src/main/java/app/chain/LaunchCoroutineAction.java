/*
 * Function0 that, when invoked, launches DelayedInvokeCoroutine in the activity's lifecycle scope
 * to run callback after one second, and returns Unit at once without waiting.
 */
package app.chain;

import androidx.lifecycle.LifecycleOwnerKt;

import ralrerio.dumbbellapp.homeworkout.ui.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchCoroutineAction implements Function0 {
    public final MainActivity activity;
    public final Function0 callback;

    public LaunchCoroutineAction(MainActivity activity, Function0 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final java.lang.Object invoke() {
        // The lifecycle scope cancels the coroutine when the activity is destroyed, so a callback
        // still waiting then is never run.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DelayedInvokeCoroutine(callback, null));
        return Unit.INSTANCE;
    }
}

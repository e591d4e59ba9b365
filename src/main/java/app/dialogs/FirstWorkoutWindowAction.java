/*
 * Coroutine body that puts a window into immersive mode by hiding its system bars when it runs. It
 * keeps the target window in a final field. create copies that window into a fresh instance for
 * each start, and invoke chains create and invokeSuspend. invokeSuspend does the work without ever
 * suspending.
 */
package app.dialogs;

import kotlin.Unit;
import app.support.ImmersiveMode;

import android.view.Window;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.zaldadex.workout.framework.widget.FirstWorkoutDialog$onCreate$1$1$1$1", f = "FirstWorkoutDialog.kt", l = {}, m = "invokeSuspend", v = 2)
public final class FirstWorkoutWindowAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Window window;

    public FirstWorkoutWindowAction(Window window2, kotlin.coroutines.Continuation<? super FirstWorkoutWindowAction> $completion) {
        super(2, (kotlin.coroutines.Continuation) $completion);
        this.window = window2;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> $completion) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new FirstWorkoutWindowAction(this.window, (kotlin.coroutines.Continuation) $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FirstWorkoutWindowAction) (Object) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure carried in the incoming result before touching the window, so a
        // failed resume never hides the bars.
        kotlin.ResultKt.throwOnFailure($result);
        ImmersiveMode.hideSystemBars(this.window);
        return Unit.INSTANCE;
    }
}

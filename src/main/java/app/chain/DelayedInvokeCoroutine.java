/*
 * Coroutine body that waits one second and then runs an optional callback, as a state machine on
 * SuspendLambda. LaunchCoroutineAction launches it in an activity's lifecycle scope; create builds
 * a fresh instance per start and invokeSuspend is resumed by the coroutine machinery, with label
 * recording how far it got.
 */
package app.chain;

import app.params.PushMessageUtilsKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;

// 延迟 1 秒后执行回调
@DebugMetadata(c = "ralrerio.dumbbellapp.homeworkout.chain.Y2HomeNotify$request$2$1", f = "IndexEnterHandlers.kt", l = {185}, m = "invokeSuspend", v = 2)
public final class DelayedInvokeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // 0 before the delay starts, 1 once it has been started; any other value on resume is an
    // invalid state and throws.
    public int label;
    public final Function0<Unit> callback;

    public DelayedInvokeCoroutine(Function0<Unit> function0, Continuation<? super DelayedInvokeCoroutine> continuation) {
        // Arity 2 matches the (scope, continuation) shape of Function2.
        super(2, (Continuation) continuation);
        this.callback = function0;
    }

    @Override
    public final Continuation<Unit> create(java.lang.Object cjgi, Continuation<?> cmku) {
        // The receiver scope is not kept; only the callback is carried into the new instance,
        // whose label starts at 0.
        return (Continuation<Unit>) (Continuation) new DelayedInvokeCoroutine(callback, (Continuation) cmku);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        return ((DelayedInvokeCoroutine) (java.lang.Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        // Label 1 means resuming after the delay: the result is checked for a failure such as
        // cancellation during the wait, then execution falls through to the callback.
        if (i != 0) {
            if (i != 1) {
                throw new IllegalStateException(PushMessageUtilsKt.decodeString("", ""));
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            // label is set before suspending so the resume after the delay takes the label 1 path
            // instead of delaying again.
            this.label = 1;
            // delay returns COROUTINE_SUSPENDED when it really suspends; returning it yields the
            // thread, and the body resumes about 1000 ms later.
            if (DelayKt.delay(1000L, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        Function0<Unit> func = callback;
        // A null callback is allowed; the coroutine then just completes after the wait.
        if (func != null) {
            func.invoke();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Suspend block that ties collection of a SharedFlow of effects to a LifecycleOwner. On its first
 * run it passes an EffectCollectorJob to repeatOnLifecycle with STARTED. The flow is then
 * collected through the given collector while the owner is at least started, and collection is
 * cancelled whenever the owner drops below that state. label records the step reached, so
 * invokeSuspend can continue after that call suspends.
 */
package jalrazo;

import kotlinx.coroutines.flow.SharedFlow;

import kotlin.Unit;
import kotlin.ResultKt;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.RepeatOnLifecycleKt;

import app.params.PushMessageUtilsKt;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "ralrerio.dumbbellapp.homeworkout.base.JalraZoExtKt$collectEffect$1$1",
        f = "JalraZoExt.kt",
        l = 26,
        m = "invokeSuspend",
        v = 2
)
public final class CollectEffectSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final SharedFlow flow;
    public final Function2<Object, kotlin.coroutines.Continuation<? super Unit>, Object> collector;
    public final LifecycleOwner lifecycleOwner;
    public int label;

    public CollectEffectSuspend(LifecycleOwner $lifecycleOwner,
                                SharedFlow $flow, Function2 $collector,
                                kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.lifecycleOwner = $lifecycleOwner;
        this.flow = $flow;
        this.collector = $collector;
    }

    /**
     * Makes a fresh instance with the same owner, flow and collector, bound to the new completion;
     * the incoming value is ignored and the copy starts at label 0.
     */
    @NotNull
    @Override
    public final kotlin.coroutines.Continuation<Unit> create(@Nullable Object value,
                                    @NotNull kotlin.coroutines.Continuation<?> completion) {
        Function2 collector = this.collector;
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) (new CollectEffectSuspend(this.lifecycleOwner,
                this.flow, collector, completion));
    }

    /**
     * Entry point when the block is started: builds a new instance for the given continuation and
     * runs it with Unit as the first result.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CollectEffectSuspend) (Object) this.create((kotlinx.coroutines.CoroutineScope) p1,
                (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure($result);
                Lifecycle $this$repeatOnLifecycle$iv = this.lifecycleOwner.getLifecycle();
                Lifecycle.State state$iv = Lifecycle.State.STARTED;
                EffectCollectorJob collectJob = new EffectCollectorJob(this.flow, this.collector, null);
                // Set before the call so that, if repeatOnLifecycle suspends, the resume enters
                // case 1 rather than launching a second collector.
                this.label = 1;
                // repeatOnLifecycle suspends until the lifecycle is destroyed; after that the
                // block finishes with Unit.
                if (RepeatOnLifecycleKt.repeatOnLifecycle($this$repeatOnLifecycle$iv, state$iv, (Function2) collectJob, (kotlin.coroutines.Continuation) this) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                // Rethrows if repeatOnLifecycle ended with an exception.
                ResultKt.throwOnFailure($result);
                break;
            default:
                throw new IllegalStateException(PushMessageUtilsKt.decodeString("", ""));
        }

        return Unit.INSTANCE;
    }
}

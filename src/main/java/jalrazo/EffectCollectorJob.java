/*
 * Suspend block that CollectEffectSuspend hands to repeatOnLifecycle, started anew each time the
 * lifecycle reaches STARTED. It collects the SharedFlow through an EffectEmitter that wraps the
 * collector, so each emitted list reaches the collector item by item. It ends only by suspending,
 * by cancellation or with an exception.
 */
package jalrazo;

import kotlinx.coroutines.flow.SharedFlow;

import kotlin.Unit;
import kotlin.ResultKt;

import app.params.PushMessageUtilsKt;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "ralrerio.dumbbellapp.homeworkout.base.JalraZoExtKt$collectEffect$1$1$1",
        f = "JalraZoExt.kt",
        l = 27,
        m = "invokeSuspend",
        v = 2
)
public final class EffectCollectorJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final SharedFlow flow;
    public final Function2<Object, kotlin.coroutines.Continuation<? super Unit>, Object> collector;
    public int label;

    public EffectCollectorJob(SharedFlow flow, Function2 collector,
                              kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.flow = flow;
        this.collector = collector;
    }

    /**
     * Copies flow and collector into a new instance bound to the given completion, so every
     * lifecycle start gets its own label.
     */
    @NotNull
    @Override
    public final kotlin.coroutines.Continuation<Unit> create(@Nullable Object value,
                                    @NotNull kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) (new EffectCollectorJob(this
                .flow, this.collector, completion));
    }

    /**
     * invokeSuspend below either returns the suspension marker or throws, so returning the marker
     * here matches its only normal outcome.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        ((EffectCollectorJob) (Object) this.create((kotlinx.coroutines.CoroutineScope) p1,
                (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure($result);
                SharedFlow source = this.flow;
                kotlinx.coroutines.flow.FlowCollector collector = new EffectEmitter<>(this.collector);
                // Set before collecting so that a resume after suspension lands in case 1.
                this.label = 1;
                // Stays suspended here while the lifecycle remains started; when it drops below
                // STARTED, repeatOnLifecycle cancels this coroutine and collection stops.
                if (source.collect(collector, (kotlin.coroutines.Continuation) this) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                ResultKt.throwOnFailure($result);
                break;
            default:
                throw new IllegalStateException(PushMessageUtilsKt.decodeString("", ""));
        }
        // collecting the flow is not expected to complete normally
        throw new kotlin.KotlinNothingValueException();
    }
}

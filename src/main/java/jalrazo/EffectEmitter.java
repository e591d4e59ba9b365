/*
 * FlowCollector that treats each emitted value as a list of effects and passes the items one at a
 * time to the wrapped collector function, waiting for each call before the next. When the function
 * suspends, the loop position is stored in an EmitContinuation. Its invokeSuspend re-enters
 * emitList, which resumes the loop at the next item.
 */
package jalrazo;

import kotlin.Unit;
import kotlin.ResultKt;

import app.params.PushMessageUtilsKt;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import java.util.Iterator;
import java.util.List;

public final class EffectEmitter<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final Function2<Object, kotlin.coroutines.Continuation<? super Unit>, Object> collector;

    public EffectEmitter(Function2<Object, ? super kotlin.coroutines.Continuation<? super Unit>,
            ? extends Object> collector) {
        this.collector = (Function2<Object, kotlin.coroutines.Continuation<? super Unit>, Object>) (Function2) collector;
    }

    /**
     * Resume state for emitList: the iterator and function saved before a suspending call, the
     * result handed back on resume, and the label naming the step.
     */
    @kotlin.coroutines.jvm.internal.DebugMetadata(
            c = "ralrerio.dumbbellapp.homeworkout.base.JalraZoExtKt$collectEffect$1$1$1$1",
            f = "JalraZoExt.kt",
            l = 29,
            m = "emit",
            v = 2
    )
    final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
        Iterator iterator;
        Object result;
        int label;
        int index;
        Function2 function;

        EmitContinuation(kotlin.coroutines.Continuation completion) {
            super(completion);
        }

        @Override
        public final Object invokeSuspend(@NotNull Object $result) {
            this.result = $result;
            // Setting the top bit marks this continuation as resuming, so emitList reuses it
            // instead of wrapping it in a new one.
            this.label |= Integer.MIN_VALUE;
            return emitList(null, this);
        }
    }

    public final Object emitList(List<Object> value,
                                 kotlin.coroutines.Continuation<? super Unit> $completion) {
        EmitContinuation emitContinuation = null;
        Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A fresh emit call that carries no such mark gets a new EmitContinuation wrapping the
        // caller's continuation.
        if ($completion instanceof EffectEmitter.EmitContinuation &&
                (((EmitContinuation) (Object) $completion).label & Integer.MIN_VALUE) != 0) {
            emitContinuation = (EmitContinuation) (Object) $completion;
            // Adding MIN_VALUE clears the top bit by overflow, so a marked label 0x80000001 plus
            // 0x80000000 wraps back to 1, the saved step.
            emitContinuation.label += Integer.MIN_VALUE;
        } else {
            emitContinuation = new EmitContinuation($completion);
        }
        EmitContinuation completionContinuation = emitContinuation;
        Object $result = completionContinuation.result;
        Iterator iterator;
        int index;
        Function2 function;
        switch (completionContinuation.label) {
            // An empty list skips the loop and returns Unit at once.
            case 0:
                ResultKt.throwOnFailure($result);
                Iterable $this$forEach$iv = (Iterable) value;
                Function2 index1 = this.collector;
                iterator = $this$forEach$iv.iterator();
                function = index1;
                index = 0;
                break;
            // Restores the saved loop position, rethrowing if the collector failed.
            case 1:
                index = completionContinuation.index;
                iterator = completionContinuation.iterator;
                Function2 savedFunction = completionContinuation.function;
                ResultKt.throwOnFailure($result);
                function = savedFunction;
                break;
            default:
                throw new IllegalStateException(PushMessageUtilsKt.decodeString("", ""));
        }

        while (iterator.hasNext()) {
            // Each item must be a PostFlingContinuation, or the cast throws ClassCastException.
            PostFlingContinuation effect = (PostFlingContinuation) iterator.next();
            // State is saved before every call because the collector may suspend, and the resume
            // must continue with this iterator.
            completionContinuation.function = function;
            completionContinuation.iterator = iterator;
            completionContinuation.index = index;
            completionContinuation.label = 1;
            if (function.invoke(effect, completionContinuation) == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED;
            }
        }

        return Unit.INSTANCE;
    }

    @Override
    public Object emit(Object value, @NotNull kotlin.coroutines.Continuation completion) {
        // Every value the flow emits must be a List, or this cast throws ClassCastException.
        return this.emitList((List<Object>) value, completion);
    }
}

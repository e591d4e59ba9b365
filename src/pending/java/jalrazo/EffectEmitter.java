package jalrazo;

import Zh.I_2;
import Zh.s_2;

import app.params.PushMessageUtilsKt;

import oi.p_2;

import org.jetbrains.annotations.NotNull;

import java.util.Iterator;
import java.util.List;

public final class EffectEmitter<T> implements Ci.i {
    public final p_2<Object, ei.f_2<? super I_2>, Object> collector;

    public EffectEmitter(p_2<Object, ? super ei.f_2<? super I_2>,
            ? extends Object> collector) {
        this.collector = (p_2<Object, ei.f_2<? super I_2>, Object>) (p_2) collector;
    }

    @gi.f_2(
            c = "ralrerio.dumbbellapp.homeworkout.base.JalraZoExtKt$collectEffect$1$1$1$1",
            f = "JalraZoExt.kt",
            l = 29,
            m = "emit",
            v = 2
    )
    final class EmitContinuation extends gi.d_2 {
        Iterator iterator;
        Object result;
        int label;
        int index;
        p_2 function;

        EmitContinuation(ei.f_2 completion) {
            super(completion);
        }

        @Override
        public final Object invokeSuspend(@NotNull Object $result) {
            this.result = $result;
            this.label |= Integer.MIN_VALUE;
            return emitList(null, this);
        }
    }

    public final Object emitList(List<Object> value,
                                 ei.f_2<? super I_2> $completion) {
        EmitContinuation emitContinuation = null;
        Object COROUTINE_SUSPENDED = fi.a_2.COROUTINE_SUSPENDED;
        if ($completion instanceof EffectEmitter.EmitContinuation &&
                (((EmitContinuation) (Object) $completion).label & Integer.MIN_VALUE) != 0) {
            emitContinuation = (EmitContinuation) (Object) $completion;
            emitContinuation.label += Integer.MIN_VALUE;
        } else {
            emitContinuation = new EmitContinuation($completion);
        }
        EmitContinuation completionContinuation = emitContinuation;
        Object $result = completionContinuation.result;
        Iterator iterator;
        int index;
        p_2 function;
        switch (completionContinuation.label) {
            case 0:
                s_2.b($result);
                Iterable $this$forEach$iv = (Iterable) value;
                p_2 index1 = this.collector;
                iterator = $this$forEach$iv.iterator();
                function = index1;
                index = 0;
                break;
            case 1:
                index = completionContinuation.index;
                iterator = completionContinuation.iterator;
                p_2 savedFunction = completionContinuation.function;
                s_2.b($result);
                function = savedFunction;
                break;
            default:
                throw new IllegalStateException(PushMessageUtilsKt.decodeString("", ""));
        }

        while (iterator.hasNext()) {
            PostFlingContinuation effect = (PostFlingContinuation) iterator.next();
            completionContinuation.function = function;
            completionContinuation.iterator = iterator;
            completionContinuation.index = index;
            completionContinuation.label = 1;
            if (function.invoke(effect, completionContinuation) == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED;
            }
        }

        return I_2.a;
    }

    @Override
    public Object emit(Object value, @NotNull ei.f_2 completion) {
        return this.emitList((List<Object>) value, completion);
    }
}

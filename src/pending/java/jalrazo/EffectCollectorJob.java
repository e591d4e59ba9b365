package jalrazo;

import Ci.c0_2;

import Zh.I_2;
import Zh.s_2;

import app.params.PushMessageUtilsKt;

import oi.p_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@gi.f_2(
        c = "ralrerio.dumbbellapp.homeworkout.base.JalraZoExtKt$collectEffect$1$1$1",
        f = "JalraZoExt.kt",
        l = 27,
        m = "invokeSuspend",
        v = 2
)
public final class EffectCollectorJob extends gi.j_2 implements p_2 {
    public final c0_2 flow;
    public final p_2<Object, ei.f_2<? super I_2>, Object> collector;
    public int label;

    public EffectCollectorJob(c0_2 flow, p_2 collector,
                              ei.f_2 completion) {
        super(2, completion);
        this.flow = flow;
        this.collector = collector;
    }

    @NotNull
    @Override
    public final ei.f_2<I_2> create(@Nullable Object value,
                                    @NotNull ei.f_2<?> completion) {
        return (ei.f_2<I_2>) (ei.f_2) (new EffectCollectorJob(this
                .flow, this.collector, completion));
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((EffectCollectorJob) (Object) this.create((zi.I_2) p1,
                (ei.f_2) p2)).invokeSuspend(I_2.a);
        return fi.a_2.COROUTINE_SUSPENDED;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        Object COROUTINE_SUSPENDED = fi.a_2.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                s_2.b($result);
                c0_2 source = this.flow;
                Ci.i collector = new EffectEmitter<>(this.collector);
                this.label = 1;
                if (source.a.collect(collector, (ei.f_2) this) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                s_2.b($result);
                break;
            default:
                throw new IllegalStateException(PushMessageUtilsKt.decodeString("", ""));
        }
        // collecting the flow is not expected to complete normally
        throw new Zh.i();
    }
}

package jalrazo;

import Ci.c0_2;

import Zh.I_2;
import Zh.s_2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.RepeatOnLifecycleKt;

import app.params.PushMessageUtilsKt;

import oi.p_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@gi.f_2(
        c = "ralrerio.dumbbellapp.homeworkout.base.JalraZoExtKt$collectEffect$1$1",
        f = "JalraZoExt.kt",
        l = 26,
        m = "invokeSuspend",
        v = 2
)
public final class CollectEffectSuspend extends gi.j_2 implements p_2 {
    public final c0_2 flow;
    public final p_2<Object, ei.f_2<? super I_2>, Object> collector;
    public final LifecycleOwner lifecycleOwner;
    public int label;

    public CollectEffectSuspend(LifecycleOwner $lifecycleOwner,
                                c0_2 $flow, p_2 $collector,
                                ei.f_2 $completion) {
        super(2, $completion);
        this.lifecycleOwner = $lifecycleOwner;
        this.flow = $flow;
        this.collector = $collector;
    }

    @NotNull
    @Override
    public final ei.f_2<I_2> create(@Nullable Object value,
                                    @NotNull ei.f_2<?> completion) {
        p_2 collector = this.collector;
        return (ei.f_2<I_2>) (ei.f_2) (new CollectEffectSuspend(this.lifecycleOwner,
                this.flow, collector, completion));
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CollectEffectSuspend) (Object) this.create((zi.I_2) p1,
                (ei.f_2) p2)).invokeSuspend(I_2.a);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        Object COROUTINE_SUSPENDED = fi.a_2.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                s_2.b($result);
                Lifecycle $this$repeatOnLifecycle$iv = this.lifecycleOwner.getLifecycle();
                Lifecycle.State state$iv = Lifecycle.State.STARTED;
                EffectCollectorJob collectJob = new EffectCollectorJob(this.flow, this.collector, null);
                this.label = 1;
                if (RepeatOnLifecycleKt.repeatOnLifecycle($this$repeatOnLifecycle$iv, state$iv, (p_2) collectJob, (ei.f_2) this) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                s_2.b($result);
                break;
            default:
                throw new IllegalStateException(PushMessageUtilsKt.decodeString("", ""));
        }

        return I_2.a;
    }
}

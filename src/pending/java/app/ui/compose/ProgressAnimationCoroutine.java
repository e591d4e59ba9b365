package app.ui.compose;

import app.params.PushMessageUtilsKt;

@gi.f_2(c = "ralrerio.dumbbellapp.homeworkout.feature.streak.LoadingScreenKt$LoadingScreen$3$1$1", f = "LoadingScreen.kt", l = {61}, m = "invokeSuspend", v = 2)
public final class ProgressAnimationCoroutine extends gi.j_2 implements oi.p_2
{
    public int label;
    public final a0.b_2<Float, a0.n_2> progress;
    
    public ProgressAnimationCoroutine(final a0.b_2<Float, a0.n_2> progress, final ei.f_2<? super ProgressAnimationCoroutine> continuation) {
        super(2, (ei.f_2)continuation);
        this.progress = progress;
    }
    
    @Override
    public final ei.f_2<Zh.I_2> create(final Object o, final ei.f_2<?> continuation) {
        return (ei.f_2<Zh.I_2>)(ei.f_2)new ProgressAnimationCoroutine(this.progress, (ei.f_2)continuation);
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((ProgressAnimationCoroutine)(Object)this.create(o, (ei.f_2)o2)).invokeSuspend(Zh.I_2.a);
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        final fi.a_2 suspended = fi.a_2.COROUTINE_SUSPENDED;
        final int label = this.label;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(PushMessageUtilsKt.decodeString("", ""));
            }
            Zh.s_2.b(o);
        }
        else {
            Zh.s_2.b(o);
            final Float value = 100.0f;
            final a0.q0_2 animationSpec = lg.a_2.d(1500, 2, a0.z_2.b);
            this.label = 1;
            if (a0.b_2.c(this.progress, value, animationSpec, this) == suspended) {
                return suspended;
            }
        }
        return Zh.I_2.a;
    }
}

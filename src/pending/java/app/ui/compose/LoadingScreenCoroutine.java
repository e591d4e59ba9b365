package app.ui.compose;

import app.params.PushMessageUtilsKt;

@gi.f_2(c = "ralrerio.dumbbellapp.homeworkout.feature.streak.LoadingScreenKt$LoadingScreen$3$1", f = "LoadingScreen.kt", l = {66}, m = "invokeSuspend", v = 2)
public final class LoadingScreenCoroutine extends gi.j_2 implements oi.p_2
{
    public int label;
    public Object scope;
    public final P5.a_2 animatable;
    public final oi.a_2<Zh.I_2> onFinished;
    public final P5.m_2 compositionResult;
    public final a0.b_2<Float, a0.n_2> progress;
    
    public LoadingScreenCoroutine(final P5.a_2 animatable, final oi.a_2 onFinished, final P5.m_2 compositionResult, final a0.b_2 progress, final ei.f_2<? super LoadingScreenCoroutine> continuation) {
        super(2, continuation);
        this.animatable = animatable;
        this.onFinished = onFinished;
        this.compositionResult = compositionResult;
        this.progress = progress;
    }
    
    @Override
    public final ei.f_2<Zh.I_2> create(final Object scope, final ei.f_2<?> continuation) {
        final LoadingScreenCoroutine loadingScreenCoroutine = new LoadingScreenCoroutine(this.animatable, this.onFinished, this.compositionResult, this.progress, (ei.f_2)continuation);
        loadingScreenCoroutine.scope = scope;
        return (ei.f_2<Zh.I_2>)(ei.f_2)loadingScreenCoroutine;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((LoadingScreenCoroutine)(Object)this.create(o, (ei.f_2)o2)).invokeSuspend(Zh.I_2.a);
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        final zi.I_2 scope = (zi.I_2)this.scope;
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
            final L5.e_2 composition = (L5.e_2)this.compositionResult.getValue();
            if (composition == null) {
                return Zh.I_2.a;
            }
            zi.h.c(scope, null, new ProgressAnimationCoroutine(this.progress, null), 3);
            this.scope = null;
            this.label = 1;
            if (P5.a_2.a_3.a(this.animatable, composition, null, this, 254) == suspended) {
                return suspended;
            }
        }
        this.onFinished.invoke();
        return Zh.I_2.a;
    }
}

package app.ui.compose;

public final class ComposableLambda2 implements oi.p_2
{
    public final androidx.compose.ui.d_2 modifier;
    public final int count;
    
    public ComposableLambda2(final int count, final int changed, final androidx.compose.ui.d_2 modifier) {
        this.count = count;
        this.modifier = modifier;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        StreakScreenKt.StreakCounter(this.count, K8.c_2.p(1), this.modifier, (q0.m_2)o);
        return Zh.I_2.a;
    }
}

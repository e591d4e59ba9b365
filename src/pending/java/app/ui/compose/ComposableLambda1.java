package app.ui.compose;

public final class ComposableLambda1 implements oi.p_2
{
    public final int count;
    
    public ComposableLambda1(final int count, final int changed) {
        this.count = count;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        StreakScreenKt.StreakFire(this.count, K8.c_2.p(1), (q0.m_2)o);
        return Zh.I_2.a;
    }
}

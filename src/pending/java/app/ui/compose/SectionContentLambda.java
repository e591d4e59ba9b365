package app.ui.compose;

public final class SectionContentLambda implements oi.p_2
{
    public final androidx.compose.ui.d_2 modifier;
    public final int defaults;
    public final int changed;
    public final int number;
    
    public SectionContentLambda(final int number, final androidx.compose.ui.d_2 modifier, final int changed, final int defaults) {
        this.number = number;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        StreakScreenKt.StreakNumber(this.number, this.modifier, (q0.m_2)o, K8.c_2.p(this.changed | 0x1), this.defaults);
        return Zh.I_2.a;
    }
}

package app.ui.compose;

public final class ComposeStringSectionLambda implements oi.p_2
{
    public final oi.a_2 onClick;
    public final androidx.compose.ui.d_2 modifier;
    public final String label;
    
    public ComposeStringSectionLambda(final String label, final oi.a_2 onClick, final androidx.compose.ui.d_2 modifier, final int changed) {
        this.label = label;
        this.onClick = onClick;
        this.modifier = modifier;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        StreakScreenKt.ActionLabel(this.label, this.onClick, this.modifier, (q0.m_2)o, K8.c_2.p(385));
        return Zh.I_2.a;
    }
}

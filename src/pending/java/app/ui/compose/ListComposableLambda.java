package app.ui.compose;

import java.util.List;

public final class ListComposableLambda implements oi.p_2
{
    public final androidx.compose.ui.d_2 modifier;
    public final List days;
    public final String title;
    
    public ListComposableLambda(final List days, final String title, final androidx.compose.ui.d_2 modifier, final int changed) {
        this.days = days;
        this.title = title;
        this.modifier = modifier;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        StreakScreenKt.StreakWeek(this.days, this.title, this.modifier, (q0.m_2)o, K8.c_2.p(385));
        return Zh.I_2.a;
    }
}

package app.ui.compose;

public final class ComposeSectionLambda implements oi.p_2
{
    public final oi.a_2 firstAction;
    public final oi.a_2 secondAction;
    public final oi.a_2 thirdAction;
    
    public ComposeSectionLambda(final oi.a_2 firstAction, final oi.a_2 secondAction, final oi.a_2 thirdAction, final int changed) {
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        StreakScreenKt.StreakButtons(this.firstAction, this.secondAction, this.thirdAction, (q0.m_2)o, K8.c_2.p(1));
        return Zh.I_2.a;
    }
}

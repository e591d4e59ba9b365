package app.ui.compose;

public final class ComposableSectionLambda implements oi.p_2
{
    public final oi.a_2 firstAction;
    public final oi.a_2 secondAction;
    public final oi.a_2 thirdAction;
    public final oi.a_2 fourthAction;
    public final int defaults;
    public final StreakUiState uiState;
    
    public ComposableSectionLambda(final StreakUiState uiState, final oi.a_2 firstAction, final oi.a_2 secondAction, final oi.a_2 thirdAction, final oi.a_2 fourthAction, final int changed, final int defaults) {
        this.uiState = uiState;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.defaults = defaults;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        StreakScreenKt.StreakMenu(this.uiState, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, (q0.m_2)o, K8.c_2.p(1), this.defaults);
        return Zh.I_2.a;
    }
}

/*
 * Replays StreakScreenKt.StreakMenu when Compose restarts the group. It captures a StreakUiState,
 * four Function0 callbacks and a defaults mask, then calls StreakMenu with them, the Composer from
 * the first argument and changed flags from updateChangedFlags(1).
 */
package app.ui.compose;

public final class ComposableSectionLambda implements kotlin.jvm.functions.Function2
{
    public final kotlin.jvm.functions.Function0 firstAction;
    public final kotlin.jvm.functions.Function0 secondAction;
    public final kotlin.jvm.functions.Function0 thirdAction;
    public final kotlin.jvm.functions.Function0 fourthAction;
    /**
     * Forwarded unchanged as StreakMenu's last argument on every replay, so the same parameters
     * keep their defaults as in the first call.
     */
    public final int defaults;
    public final StreakUiState uiState;
    
    public ComposableSectionLambda(final StreakUiState uiState, final kotlin.jvm.functions.Function0 firstAction, final kotlin.jvm.functions.Function0 secondAction, final kotlin.jvm.functions.Function0 thirdAction, final kotlin.jvm.functions.Function0 fourthAction, final int changed, final int defaults) {
        this.uiState = uiState;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.defaults = defaults;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The four callbacks must stay in StreakMenu's parameter order: they share the Function0
        // type, so a swap would still compile but wire the wrong actions.
        StreakScreenKt.StreakMenu(this.uiState, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, (androidx.compose.runtime.Composer)o, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Replays StreakScreenKt.StreakButtons with three captured Function0 callbacks in the order they
 * were stored. The Composer comes from the first invoke argument.
 */
package app.ui.compose;

public final class ComposeSectionLambda implements kotlin.jvm.functions.Function2
{
    public final kotlin.jvm.functions.Function0 firstAction;
    public final kotlin.jvm.functions.Function0 secondAction;
    public final kotlin.jvm.functions.Function0 thirdAction;
    
    public ComposeSectionLambda(final kotlin.jvm.functions.Function0 firstAction, final kotlin.jvm.functions.Function0 secondAction, final kotlin.jvm.functions.Function0 thirdAction, final int changed) {
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The second invoke argument is not read; flags are rebuilt from 1 on every replay.
        StreakScreenKt.StreakButtons(this.firstAction, this.secondAction, this.thirdAction, (androidx.compose.runtime.Composer)o, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return kotlin.Unit.INSTANCE;
    }
}

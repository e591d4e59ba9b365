/*
 * Replays StreakScreenKt.StreakCounter with the count and modifier captured at construction. The
 * Composer comes from the first invoke argument, and the second argument is ignored in favour of
 * flags rebuilt from 1.
 */
package app.ui.compose;

public final class ComposableLambda2 implements kotlin.jvm.functions.Function2
{
    public final androidx.compose.ui.Modifier modifier;
    public final int count;
    
    public ComposableLambda2(final int count, final int changed, final androidx.compose.ui.Modifier modifier) {
        this.count = count;
        this.modifier = modifier;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        StreakScreenKt.StreakCounter(this.count, this.modifier, (androidx.compose.runtime.Composer)o, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return kotlin.Unit.INSTANCE;
    }
}

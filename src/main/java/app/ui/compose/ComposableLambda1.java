/*
 * Calls StreakScreenKt.StreakFire again with the stored count when Compose restarts the group. It
 * takes the Composer from the first argument and changed flags from updateChangedFlags(1).
 */
package app.ui.compose;

public final class ComposableLambda1 implements kotlin.jvm.functions.Function2
{
    public final int count;
    
    public ComposableLambda1(final int count, final int changed) {
        this.count = count;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        StreakScreenKt.StreakFire(this.count, (androidx.compose.runtime.Composer)o, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return kotlin.Unit.INSTANCE;
    }
}

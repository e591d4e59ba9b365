/*
 * Replays StreakScreenKt.StreakNumber with the stored number, modifier, changed mask and defaults
 * mask, taking the Composer from the first invoke argument.
 */
package app.ui.compose;

public final class SectionContentLambda implements kotlin.jvm.functions.Function2
{
    public final androidx.compose.ui.Modifier modifier;
    public final int defaults;
    public final int changed;
    public final int number;
    
    public SectionContentLambda(final int number, final androidx.compose.ui.Modifier modifier, final int changed, final int defaults) {
        this.number = number;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Unlike the other wrappers, this one keeps the caller's changed mask and ORs in 1 before
        // updateChangedFlags; for example, changed 6 becomes 7.
        StreakScreenKt.StreakNumber(this.number, this.modifier, (androidx.compose.runtime.Composer)o, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1), this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}

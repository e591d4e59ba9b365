/*
 * Replays StreakScreenKt.ActionLabel with a stored label, click handler and modifier, taking the
 * Composer from the first invoke argument.
 */
package app.ui.compose;

public final class ComposeStringSectionLambda implements kotlin.jvm.functions.Function2
{
    public final kotlin.jvm.functions.Function0 onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final String label;
    
    public ComposeStringSectionLambda(final String label, final kotlin.jvm.functions.Function0 onClick, final androidx.compose.ui.Modifier modifier, final int changed) {
        this.label = label;
        this.onClick = onClick;
        this.modifier = modifier;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Unlike the single-argument wrappers, flags here come from updateChangedFlags(385) rather
        // than 1, so ActionLabel receives a different changed mask.
        StreakScreenKt.ActionLabel(this.label, this.onClick, this.modifier, (androidx.compose.runtime.Composer)o, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385));
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Replays StreakScreenKt.StreakWeek with the stored list of days, title and modifier. The Composer
 * comes from the first invoke argument, and flags come from updateChangedFlags(385) rather than 1.
 */
package app.ui.compose;

import java.util.List;

public final class ListComposableLambda implements kotlin.jvm.functions.Function2
{
    public final androidx.compose.ui.Modifier modifier;
    public final List days;
    public final String title;
    
    public ListComposableLambda(final List days, final String title, final androidx.compose.ui.Modifier modifier, final int changed) {
        this.days = days;
        this.title = title;
        this.modifier = modifier;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        StreakScreenKt.StreakWeek(this.days, this.title, this.modifier, (androidx.compose.runtime.Composer)o, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385));
        return kotlin.Unit.INSTANCE;
    }
}

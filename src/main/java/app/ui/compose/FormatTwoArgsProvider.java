/*
 * Returns a string resource formatted with the stored name first and
 * DayStreakUtils.buildRangeText(76, 79) second. The range text is computed anew on each
 * invocation, and the result is resolved through the stored Context.
 */
package app.ui.compose;

import android.content.Context;

import ralrerio.dumbbellapp.homeworkout.feature.streak.DayStreakUtils;

public final class FormatTwoArgsProvider implements kotlin.jvm.functions.Function0
{
    public final Context context;
    public final String name;
    
    public FormatTwoArgsProvider(final Context context, final String name) {
        this.context = context;
        this.name = name;
    }
    
    @Override
    public final Object invoke() {
        final Object[] args = { null, null };
        args[0] = this.name;
        args[1] = DayStreakUtils.buildRangeText(76, 79);
        return this.context.getString(2131952527, args);
    }
}

/*
 * Formats a two-argument string resource with the order reversed from the sibling providers. The
 * text from DayStreakUtils.buildRangeText(87, 89) comes first and the stored name second, and this
 * order must match the resource's placeholders.
 */
package app.ui.compose;

import android.content.Context;

import ralrerio.dumbbellapp.homeworkout.feature.streak.DayStreakUtils;

public final class FormatStreakLambda implements kotlin.jvm.functions.Function0
{
    public final Context context;
    public final String name;
    
    public FormatStreakLambda(final Context context, final String name) {
        this.context = context;
        this.name = name;
    }
    
    @Override
    public final Object invoke() {
        final Object[] args = { null, null };
        args[0] = DayStreakUtils.buildRangeText(87, 89);
        args[1] = this.name;
        return this.context.getString(2131952523, args);
    }
}

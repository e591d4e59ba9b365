/*
 * Builds a localized string lazily from a two-slot format resource. The first slot is the stored
 * name, and the second is the text DayStreakUtils.buildRangeText returns for 1 and 4.
 */
package app.ui.compose;

import android.content.Context;

import ralrerio.dumbbellapp.homeworkout.feature.streak.DayStreakUtils;

public final class FormatMixedLambda implements kotlin.jvm.functions.Function0
{
    public final Context context;
    public final String name;
    
    public FormatMixedLambda(final Context context, final String name) {
        this.context = context;
        this.name = name;
    }
    
    @Override
    public final Object invoke() {
        final Object[] args = { null, null };
        args[0] = this.name;
        args[1] = DayStreakUtils.buildRangeText(1, 4);
        return this.context.getString(2131952522, args);
    }
}

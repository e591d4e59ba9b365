/*
 * Formats a two-slot string resource with the same stored name in both slots, set through a
 * chained assignment, and returns the result from the stored Context.
 */
package app.ui.compose;

import android.content.Context;

public final class FormatRepeatLambda implements kotlin.jvm.functions.Function0
{
    public final Context context;
    public final String name;
    
    public FormatRepeatLambda(final Context context, final String name) {
        this.context = context;
        this.name = name;
    }
    
    @Override
    public final Object invoke() {
        final Object[] args = { null, null };
        args[1] = args[0] = this.name;
        return this.context.getString(2131952525, args);
    }
}

/*
 * Returns, on each call, a string resource formatted through the stored Context, with the stored
 * name filling its one placeholder.
 */
package app.ui.compose;

import android.content.Context;

public final class FormatNameProviderC implements kotlin.jvm.functions.Function0
{
    public final Context context;
    public final String name;
    
    public FormatNameProviderC(final Context context, final String name) {
        this.context = context;
        this.name = name;
    }
    
    @Override
    public final Object invoke() {
        final Object[] args = { null };
        args[0] = this.name;
        return this.context.getString(2131952530, args);
    }
}

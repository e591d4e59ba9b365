/*
 * Produces a value from a stored Context on demand. Mode 0 returns a string resource, and any
 * other mode returns what the ad SDK helper a builds for that Context.
 */
package app.ui.compose;

import android.content.Context;

public final class DefaultStringLambda implements kotlin.jvm.functions.Function0
{
    public final int mode;
    public final Context context;
    
    public DefaultStringLambda(final Context context, final int mode) {
        this.mode = mode;
        this.context = context;
    }
    
    @Override
    public final Object invoke() {
        switch (this.mode) {
            default: {
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.t_2.a(this.context);
            }
            case 0: {
                return this.context.getString(2131953012);
            }
        }
    }
}

/*
 * Either formats a string resource or calls into an InMobi banner, chosen by mode. Mode 0 treats
 * target as a Context and payload as the single String argument. Any other mode passes payload as
 * a byte array to InMobiBanner.a for the target banner.
 */
package app.ui.compose;

import android.content.Context;

import com.inmobi.ads.InMobiBanner;

import java.io.Serializable;

public final class TextOrBannerLambda implements kotlin.jvm.functions.Function0
{
    public final int mode;
    public final Object target;
    /**
     * Serializable covers both payload kinds, String and byte[]. The payload must match the mode,
     * or the cast in invoke throws.
     */
    public final Serializable payload;
    
    public TextOrBannerLambda(final Object target, final Serializable payload, final int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }
    
    @Override
    public final Object invoke() {
        switch (this.mode) {
            default: {
                return InMobiBanner.a((InMobiBanner)this.target, (byte[])this.payload);
            }
            case 0: {
                final Object[] args = { null };
                args[0] = (String)this.payload;
                return ((Context)this.target).getString(2131952532, args);
            }
        }
    }
}

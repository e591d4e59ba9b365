/*
 * Serves two roles chosen by constructor. Mode 0 replays ProgressScreenKt.ProgressScreen with the
 * stored Function0 and the Composer from the first argument. Mode 1 passes a NativeAd and an
 * AdCreateError to MolocoNativeAd.b for the stored ad and returns its result.
 */
package app.ui.compose;

import com.google.ads.mediation.moloco.MolocoNativeAd;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.NativeAd;

public final class NativeAdLambda implements kotlin.jvm.functions.Function2
{
    public final int mode;
    public final Object target;
    
    public NativeAdLambda(final MolocoNativeAd target) {
        this.mode = 1;
        this.target = target;
    }

    /**
     * The int argument is ignored; this constructor always selects mode 0.
     */
    public NativeAdLambda(final int n, final kotlin.jvm.functions.Function0 target) {
        this.mode = 0;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.mode) {
            default: {
                // Both arguments are cast without checks, so they must be a NativeAd and an
                // AdCreateError, either possibly null.
                return MolocoNativeAd.b((MolocoNativeAd)this.target, (NativeAd)o, (MolocoAdError.AdCreateError)o2);
            }
            case 0: {
                ProgressScreenKt.ProgressScreen((kotlin.jvm.functions.Function0)this.target, (androidx.compose.runtime.Composer)o, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}

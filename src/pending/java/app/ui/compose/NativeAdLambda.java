package app.ui.compose;

import com.google.ads.mediation.moloco.MolocoNativeAd;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.NativeAd;

public final class NativeAdLambda implements oi.p_2
{
    public final int mode;
    public final Object target;
    
    public NativeAdLambda(final MolocoNativeAd target) {
        this.mode = 1;
        this.target = target;
    }

    public NativeAdLambda(final int n, final oi.a_2 target) {
        this.mode = 0;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.mode) {
            default: {
                return MolocoNativeAd.b((MolocoNativeAd)this.target, (NativeAd)o, (MolocoAdError.AdCreateError)o2);
            }
            case 0: {
                ProgressScreen.Content((oi.a_2)this.target, (q0.m_2)o, K8.c_2.p(1));
                return Zh.I_2.a;
            }
        }
    }
}

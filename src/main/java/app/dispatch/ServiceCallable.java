/*
 * Builds or fetches SDK objects on demand, chosen by kind alone, with no other stored state. Kind
 * 0 returns Tj.a and kind 1 does nothing. Kind 2 assembles an F_2 from three new parts, and any
 * other kind wires a media component from service-locator lookups.
 */
package app.dispatch;

import com.inmobi.media.Tj;
import com.moloco.sdk.service_locator.e_2;

public final class ServiceCallable implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public ServiceCallable(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Tj.a();
            case 1:
                return kotlin.Unit.INSTANCE;
            case 2:
                return new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.F_2(new Tg.O_2(1),
                        new com.moloco.sdk.internal.r_2(0), new com.moloco.sdk.internal.s_2(0));
            default:
                kotlin.Lazy lazyService;
                // The lazy service e_2.e is kept in lazyService, and its value is reused for both
                // the loader and the j_2 part; a Kotlin Lazy returns the same instance after its
                // first getValue.
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.g_2 mediaLoader = new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.g_2(com.moloco.sdk.service_locator.g_2.a(),
                        (com.moloco.sdk.internal.services.H_2) (lazyService = e_2.e).getValue(),
                        com.moloco.sdk.service_locator.b_2.b(), com.moloco.sdk.service_locator.i.a());
                // The returned o_2 receives another g_2.a() lookup, a new j_2, the mediaLoader
                // built above and a k_2 wrapping b_2.a(null).
                return new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.o_2(com.moloco.sdk.service_locator.g_2.a(),
                        new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.j_2((com.moloco.sdk.internal.services.H_2) lazyService.getValue(),
                        com.moloco.sdk.service_locator.b_2.b(), com.moloco.sdk.service_locator.i.a()), mediaLoader,
                        new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.k_2(com.moloco.sdk.internal.android_context.b_2.a(null)));
        }
    }
}

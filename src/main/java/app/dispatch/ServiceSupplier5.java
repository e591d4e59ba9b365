/*
 * Stateless supplier: a Function0 whose selector returns a value from one of two static accessors,
 * or a new object built around a value fetched from a static accessor. The building branches
 * create a new instance on every invoke.
 */
package app.dispatch;

import com.inmobi.media.bk;
import com.inmobi.media.xi_2;

import kotlin.jvm.functions.Function0;

/**
 * Function0 whose body is picked by a small integer constant bound per call site.
 */
public final class ServiceSupplier5 implements Function0 {
    public final int kind;

    public ServiceSupplier5(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return bk.c();
            case 1: return xi_2.a();
            // Kinds 2 to 4 build a new object on each call, so callers that need one shared
            // instance must hold on to the first result.
            case 2: return new com.moloco.sdk.internal.ilrd.n_2(com.moloco.sdk.internal.android_context.b_2.a(null));
            case 3: return new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.A0_2(com.moloco.sdk.service_locator.i.b());
            default: return new com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.l_2(com.moloco.sdk.service_locator.i.a());
        }
    }
}

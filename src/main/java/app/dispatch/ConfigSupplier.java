/*
 * A no-argument function whose result depends on the mode set at construction. Mode 0 returns a
 * static SDK value, and mode 1 returns the boxed Long 100003. Any other mode builds a new SDK HTTP
 * object on every call from two service-locator values.
 */
package app.dispatch;

import com.inmobi.media.Vi_2;
import com.moloco.sdk.internal.services.M_2;
import com.moloco.sdk.service_locator.e_2;

public final class ConfigSupplier implements kotlin.jvm.functions.Function0 {
    public final int mode;

    public ConfigSupplier(int i) {
        this.mode = i;
    }

    @Override // oi.a_2
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return Vi_2.b();
            case 1:
                return 100003L;
            default:
                return eh.f_2.a(new com.moloco.sdk.internal.http.a_2(0, (com.moloco.sdk.internal.services.x_2) e_2.a().invoke(), (M_2) e_2.b().invoke()));
        }
    }
}

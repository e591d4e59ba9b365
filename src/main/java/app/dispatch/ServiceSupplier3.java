/*
 * A no-argument function that returns, by mode, a static SDK value (modes 0 and 1) or the cached
 * action extras (mode 2). Other modes return a new events config object.
 */
package app.dispatch;

import app.support.ActionExtrasCache;

import com.inmobi.media.gi_2;
import com.inmobi.media.z5_2;
import com.moloco.sdk.internal.services.events.e_2;

public final class ServiceSupplier3 implements kotlin.jvm.functions.Function0 {
    public final int mode;

    public ServiceSupplier3(int i) {
        this.mode = i;
    }

    @Override // oi.a_2
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return gi_2.f();
            case 1:
                return z5_2.b();
            case 2:
                return ActionExtrasCache.getActionExtras();
            default:
                e_2 eventsConfig = new e_2();
                // Each call creates a new config and sets its field a to the shared f_2.a value
                // before returning it.
                eventsConfig.a = com.moloco.sdk.internal.services.events.f_2.a;
                return eventsConfig;
        }
    }
}

/*
 * A no-argument function whose mode chooses the result. Mode 0 returns a static SDK value, and
 * mode 1 returns a list of five result sections. Any other mode returns a new user-tracker object
 * built from a lazily held service-locator value.
 */
package app.dispatch;

import app.result.ResultSection;

import com.inmobi.media.z5_2;

public final class DefaultSupplier implements kotlin.jvm.functions.Function0 {
    public final int mode;

    public DefaultSupplier(int i) {
        this.mode = i;
    }

    @Override // oi.a_2
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return z5_2.D();
            case 1:
                // A new list is built on each call, holding sections constructed with 4, 0, 1, 3,
                // 2 in that order.
                return kotlin.collections.CollectionsKt.listOf(new ResultSection[]{new ResultSection(4), new ResultSection(0), new ResultSection(1), new ResultSection(3), new ResultSection(2)});
            default:
                return new com.moloco.sdk.internal.services.usertracker.b_2((com.moloco.sdk.internal.services.L_2) com.moloco.sdk.service_locator.j_2.a.getValue());
        }
    }
}

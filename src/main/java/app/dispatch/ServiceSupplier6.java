/*
 * Creates a value on each call according to kind. Kind 0 returns Rg_2.a(), kind 1 the default
 * workout card order, and any other kind a new z_2 built from b_2.a(null).
 */
package app.dispatch;

import com.inmobi.media.Rg_2;
import com.moloco.sdk.internal.services.z_2;

import ralrerio.dumbbellapp.homeworkout.data.WorkoutCardOrderConfig;

import kotlin.jvm.functions.Function0;

public final class ServiceSupplier6 implements Function0 {
    public final int kind;

    public ServiceSupplier6(int id) {
        this.kind = id;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Rg_2.a();
            case 1:
                return WorkoutCardOrderConfig.DefaultOrderFactory.createDefault();
            default:
                return new z_2(com.moloco.sdk.internal.android_context.b_2.a(null));
        }
    }
}

/*
 * Chooses by kind among Bc_2.d(), the shared SerializerHolder instance, and, for any other kind,
 * Moloco.c(); it keeps no state beyond kind.
 */
package app.dispatch;

import com.inmobi.media.Bc_2;
import com.moloco.sdk.publisher.Moloco;

import kotlin.jvm.functions.Function0;

import serializers.SerializerHolder;

public final class MolocoSupplier implements Function0 {
    public final int kind;

    public MolocoSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Bc_2.d();
            case 1:
                return SerializerHolder.INSTANCE;
            default:
                return Moloco.c();
        }
    }
}

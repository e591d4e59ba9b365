/*
 * Returns by kind the value of Bc_2.b(), Jo.a(), or, for any other kind, the shared ElementHolder
 * instance.
 */
package app.dispatch;

import com.inmobi.media.Bc_2;
import com.inmobi.media.Jo;

import kotlin.jvm.functions.Function0;

import serializers.ElementHolder;

public final class SettingsSupplier implements Function0 {
    public final int kind;

    public SettingsSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Bc_2.b();
            case 1:
                return Jo.a();
            default:
                return ElementHolder.INSTANCE;
        }
    }
}

/*
 * Returns Je_2.e() for kind 0 and, for any other kind, a new empty LinkedHashMap, which keeps keys
 * in insertion order.
 */
package app.dispatch;

import com.inmobi.media.Je_2;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

public final class MapSupplier implements Function0 {
    public final int kind;

    public MapSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Je_2.e();
            default:
                return new LinkedHashMap();
        }
    }
}

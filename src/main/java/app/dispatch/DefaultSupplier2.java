/*
 * Returns Je_2 peer values by kind: kind 0 gives Yg_2.c(), kind 1 gives j9_2.a(), and any other
 * kind just returns Unit.
 */
package app.dispatch;

import com.inmobi.media.Yg_2;
import com.inmobi.media.j9_2;

import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DefaultSupplier2 implements Function0 {
    public final int kind;

    public DefaultSupplier2(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Yg_2.c();
            case 1:
                return j9_2.a();
            default:
                // The default branch has no effect beyond returning Unit.
                int i = DebugActivityNew.$stable;
                return Unit.INSTANCE;
        }
    }
}

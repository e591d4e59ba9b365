package app.dispatch;

import com.inmobi.media.E0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Function0 whose body is picked by a small integer constant bound per call site. */
public final class DefaultSupplier3 implements Function0 {
    public final int kind;

    public DefaultSupplier3(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return E0_2.b();
            default: return Unit.INSTANCE;
        }
    }
}

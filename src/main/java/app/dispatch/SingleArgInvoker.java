package app.dispatch;

import com.inmobi.media.Pe_2;
import com.inmobi.media.c6_2;
import com.inmobi.media.xa_2;

import kotlin.jvm.functions.Function1;

/** Function1 whose body is picked by a small integer constant bound per call site. */
public final class SingleArgInvoker implements Function1 {
    public final int kind;
    public final Object target;

    public SingleArgInvoker(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: return com.inmobi.media.a2_2.a((com.inmobi.media.a2_2) target, (c6_2) arg);
            default: return xa_2.a((xa_2) target, (Pe_2) arg);
        }
    }
}

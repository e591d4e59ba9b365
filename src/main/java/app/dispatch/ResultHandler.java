/*
 * A one-argument function. Mode 0 passes the target and the argument to a static SDK method and
 * returns its result. Any other mode cancels the target coroutine Job with a null cause and
 * returns Unit.
 */
package app.dispatch;

import com.inmobi.media.hh_2;
import com.inmobi.media.mh_2;

public final class ResultHandler implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final Object target;

    public ResultHandler(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // oi.l_2
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return mh_2.a((mh_2) this.target, (hh_2) obj);
            default:
                Throwable throwable = (Throwable) obj;
                ((kotlinx.coroutines.Job) this.target).cancel(null);
                return kotlin.Unit.INSTANCE;
        }
    }
}

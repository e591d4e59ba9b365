/*
 * A Runnable that holds a mode, a target and an extra. When run, it casts both to the types that
 * mode expects and delivers the extra to a callback reached through the target. Mode 0 passes the
 * target Function1 and the extra to a static SDK method, and mode 2 calls e with the extra and
 * false. Modes 1 and 3 and the default forward the extra through the target's b field.
 */
package app.dispatch;

import com.inmobi.media.mh_2;

public final class CallbackDispatcher implements Runnable {
    public final int mode;
    public final Object target;
    public final Object extra;

    public CallbackDispatcher(int i, Object obj, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.extra;
        Object obj2 = this.target;
        switch (this.mode) {
            case 0:
                mh_2.b((kotlin.jvm.functions.Function1) obj2, (mh_2) obj);
                return;
            case 1:
                F3.l_2 verbatim_collector = (F3.l_2) obj2;
                // getClass throws NullPointerException for a null target before any of its fields
                // are read.
                verbatim_collector.getClass();
                int staticValue = x3.B.a_5;
                D3.O_2.b_2 reporter = verbatim_collector.b;
                F3.m_2.a_2 verbatim_data = (F3.m_2.a_2) obj;
                reporter.this$0.r.B(verbatim_data);
                return;
            case 2:
                p5.n_2 eventData = (p5.n_2) obj;
                ((h5.p_2) obj2).e(eventData, false);
                return;
            case 3:
                la.p_2 messageSource = (la.p_2) obj2;
                messageSource.getClass();
                int utilValue = ka.G_2.a;
                // The extra must be a String here and an Exception in the default mode; any other
                // type throws ClassCastException.
                messageSource.b.this$0.r.a((String) obj);
                return;
            default:
                w9.k_2 errorSource = (w9.k_2) obj2;
                errorSource.getClass();
                int utilValue2 = ka.G_2.a;
                errorSource.b.this$0.r.v((Exception) obj);
                return;
        }
    }
}

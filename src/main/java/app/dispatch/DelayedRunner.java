/*
 * Captures up to three arguments so a two-way call can run later as a Runnable, chosen by kind.
 * Kind 0 calls l1_2.a with an l1_2, a Function0 and a Function1; any other kind calls xa_2.a with
 * a gi_2, an xa_2 and a String.
 */
package app.dispatch;

import com.inmobi.media.gi_2;
import com.inmobi.media.l1_2;
import com.inmobi.media.xa_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DelayedRunner implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Arguments must be passed in the order the chosen branch casts them, or run throws a
     * ClassCastException.
     */
    public DelayedRunner(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                l1_2.a((l1_2) this.first, (Function0) this.second, (Function1) this.third);
                return;
            default:
                xa_2.a((gi_2) this.first, (xa_2) this.second, (String) this.third);
                return;
        }
    }
}

/*
 * Delays a three-argument call as a Runnable chosen by kind: kind 0 runs A3_2.a with an A3_2, a
 * ViewGroup and an Ao, and any other kind runs xa_2.a with an xa_2 and two Strings.
 */
package app.dispatch;

import android.view.ViewGroup;

import com.inmobi.media.A3_2;
import com.inmobi.media.Ao;
import com.inmobi.media.xa_2;

public final class RunnableTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Arguments are stored in order and cast at run time, so the order must match the chosen
     * branch.
     */
    public RunnableTask(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                A3_2.a((A3_2) this.first, (ViewGroup) this.second, (Ao) this.third);
                return;
            default:
                xa_2.a((xa_2) this.first, (String) this.second, (String) this.third);
                return;
        }
    }
}

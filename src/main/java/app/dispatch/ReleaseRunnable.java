/*
 * Deferred call: a Runnable that passes its target to one of two static methods, chosen by kind,
 * with 0 taking the first and every other value the second.
 */
package app.dispatch;

import com.inmobi.media.na_2;

/** Multi-implementation Runnable with a shared class and varying receiver. */
public final class ReleaseRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ReleaseRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: com.inmobi.media.a2_2.c((com.inmobi.media.a2_2) target); break;
            default: na_2.c((na_2) target); break;
        }
    }
}

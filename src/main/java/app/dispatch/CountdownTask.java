/*
 * A Runnable whose mode picks the work. Mode 0 hands the target to a static SDK method. Any other
 * mode takes one step off a counter held on the target.
 */
package app.dispatch;

import com.inmobi.media.Ik;

public final class CountdownTask implements Runnable {
    public final int mode;
    public final Object target;

    public CountdownTask(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                Ik.a((Ik) this.target);
                return;
            default:
                L9.g_2 countdown = (L9.g_2) this.target;
                // The check and decrement run under the target's lock a, so concurrent runs cannot
                // lose a step.
                synchronized (countdown.a) {
                    // While field l is true, a run leaves the count unchanged.
                    if (!countdown.l) {
                        long remaining = countdown.k - 1;
                        countdown.k = remaining;
                        // Reaching exactly zero calls a(); going below zero, such as 0 decremented
                        // to -1, stores a new IllegalStateException in m instead.
                        if (remaining <= 0) {
                            if (remaining < 0) {
                                IllegalStateException illegalStateException = new IllegalStateException();
                                // A Java monitor is reentrant, so taking the same lock again here
                                // does not block.
                                synchronized (countdown.a) {
                                    countdown.m = illegalStateException;
                                }
                            } else {
                                countdown.a();
                            }
                        }
                    }
                }
                return;
        }
    }
}

/*
 * Runs one of six queued tasks by kind with two held arguments, casting each argument to the type
 * that task needs. The short kinds hand off to SDK helpers, force-send a report and release a
 * latch, post a listener call to a handler, or run a wrapped runnable and report its exception.
 * The default kind applies a queued update to target: it counts down outstanding operations and
 * publishes the merged state only when the count reaches zero.
 */
package app.dispatch;

import android.os.Handler;
import android.util.Log;

import com.inmobi.media.Ik;
import com.inmobi.media.lk;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import tc.j_2;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object p0;
    public final Object p1;

    public TaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.p0 = obj;
        this.p1 = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Ik.a((Ik) p0, (lk) p1);
                return;
            case 1:
                Ec.c_2 sender = (Ec.c_2) p0;
                try {
                    com.google.android.datatransport.Transport<Ac.f0_2> transport = sender.h;
                    com.google.android.datatransport.Priority priority = com.google.android.datatransport.Priority.HIGHEST;
                    // sends the report now (the library's forced sender; its transport class is not public)
                    com.google.android.datatransport.runtime.ForcedSender.sendBlocking(transport, priority);
                } catch (Exception unused) {
                }
                ((CountDownLatch) p1).countDown();
                return;
            case 2:
                F3.m_2.a_2 listener = (F3.m_2.a_2) p1;
                F3.l_2 eventDispatcher = ((F3.D_2.b_2) p0).this$0.F0;
                Handler handler = eventDispatcher.a;
                // If the dispatcher has no handler, the event is dropped.
                if (handler != null) {
                    handler.post(new F3.f_2(0, eventDispatcher, listener));
                    return;
                }
                return;
            case 3:
                ((cd.f_2) p0).a((cd.c_2) p1);
                return;
            case 4:
                Runnable runnable = (Runnable) p0;
                try {
                    runnable.run();
                    return;
                } catch (Exception e) {
                    ((j_2.a) p1).this$0.j(e);
                    return;
                }
            default:
                u9.A_2 target = (u9.A_2) p0;
                u9.F_2.d_2 update = (u9.F_2.d_2) p1;
                // H counts outstanding operations. For example, H=3 and c=2 leaves 1, so the d and
                // f fields are recorded but nothing is published yet.
                int pending = target.H -= update.c;
                boolean changed = true;
                if (update.d) {
                    target.I = update.e;
                    target.J = true;
                }
                if (update.f) {
                    target.K = update.g;
                }
                if (pending == 0) {
                    u9.l0_2 snapshot = update.b.a;
                    if (!target.j0.a.p() && snapshot.p()) {
                        target.k0 = -1;
                        target.l0 = 0L;
                    }
                    if (!snapshot.p()) {
                        List list = Arrays.asList(((u9.b0_2) snapshot).i);
                        // Requires the snapshot's item array to match target.o in size, so each
                        // entry of o gets the item at the same index.
                        Kb.r_2.e(list.size() == target.o.size());
                        for (int i = 0; i < list.size(); i++) {
                            ((u9.A_2.d_2) target.o.get(i)).b = (u9.l0_2) list.get(i);
                        }
                    }
                    long position;
                    if (target.J) {
                        // When the new b and d equal the current ones, changed becomes false and
                        // the position stays at -9223372036854775807L.
                        if (update.b.b.equals(target.j0.b) && update.b.d == target.j0.r) {
                            changed = false;
                        }
                        if (changed) {
                            if (!snapshot.p() && !update.b.b.a()) {
                                u9.X_2 current = update.b;
                                V9.t_2 key = current.b;
                                long offset = current.d;
                                Object uid = key.a;
                                u9.l0_2.b_2 holder = target.n;
                                snapshot.g(uid, holder);
                                // Adds the holder's offset e, found through the key's uid, to the
                                // update's d; for example, d=500 and e=1000 give 1500.
                                position = offset + holder.e;
                            } else {
                                position = update.b.d;
                            }
                        } else {
                            position = -9223372036854775807L;
                        }
                    } else {
                        position = -9223372036854775807L;
                        changed = false;
                    }
                    // J is cleared before publishing, so the next update starts without a pending
                    // change.
                    target.J = false;
                    target.r0(update.b, 1, target.K, false, changed, target.I, position, -1, false);
                    return;
                }
                return;
        }
    }
}

/*
 * A Runnable base whose mode chooses between two ways of running subclass work. Mode 0 renames the
 * current thread to the payload string while work runs, then restores the name and calls done. Any
 * other mode runs process while holding the payload's lock. Subclasses supply all three hooks even
 * though each mode calls only some of them.
 */
package app.files;

import android.os.Handler;

import com.google.android.gms.common.api.internal.zaaw;

import java.util.concurrent.locks.ReentrantLock;

public abstract class ThreadedTask implements Runnable {
    public final Object payload;
    public final int mode;

    public ThreadedTask(Object payload, int mode) {
        this.mode = mode;
        this.payload = payload;
    }

    public final void run() {
        switch (this.mode) {
            case 0:
                // Runs the work under the thread name held in the payload.
                String previousName = Thread.currentThread().getName();
                Thread.currentThread().setName((String)this.payload);

                try {
                    this.work();
                } catch (InterruptedException e) {
                    // Re-sets the interrupt flag so that code further up the stack still sees the
                    // interruption.
                    Thread.currentThread().interrupt();
                } finally {
                    Thread.currentThread().setName(previousName);
                    // done runs after the name is restored, whether work finished, was interrupted
                    // or threw.
                    this.done();
                }

                return;
            default:
                // Runs the work while holding the lock of the payload.
                zaaw connecting = (zaaw)this.payload;
                ReentrantLock lock = connecting.b;
                ReentrantLock heldLock = connecting.b;
                lock.lock();

                try {
                    // Thread.interrupted also clears the flag, and an interrupted thread skips
                    // process entirely.
                    if (!Thread.interrupted()) {
                        this.process();
                    }
                } catch (RuntimeException e) {
                    // A RuntimeException from process is not rethrown but posted as message 2,
                    // carrying the exception, to the handler reached through the payload.
                    Handler handler = connecting.a.e;
                    handler.sendMessage(handler.obtainMessage(2, e));
                } finally {
                    // Unlocking in finally frees the lock on both the normal path and the error
                    // path.
                    heldLock.unlock();
                }

        }
    }

    public abstract void process();

    public abstract void work() throws InterruptedException;

    public abstract void done();
}

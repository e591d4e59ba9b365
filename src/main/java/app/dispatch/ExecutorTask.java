/*
 * A Runnable whose mode picks the job. Mode 0 hands the target to a static SDK method. Mode 1
 * starts exercise-view work for the target context on a new executor, and other modes complete a
 * gatekeepers callback.
 */
package app.dispatch;

import android.content.Context;

import com.inmobi.media.na_2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorTask implements Runnable {
    public final int mode;
    public final Object target;

    public ExecutorTask(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                na_2.a((na_2) this.target);
                return;
            case 1:
                // Core size 0, max 1 and an unbounded queue give one worker thread that exits once
                // the queue is empty, since keep-alive is 0; each run builds a new pool.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new ExerciseViewRunnable((Context) this.target, 2));
                return;
            default:
                ((com.facebook.internal.FetchedAppGateKeepersManager.Callback) this.target).onCompleted();
                return;
        }
    }
}

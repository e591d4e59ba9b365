/*
 * Deferred task with three captured values: a Runnable whose selector either calls a static load
 * helper, starts a load on a target that reports back through a new callback, or wraps a task with
 * a queue entry and hands it to an executor. Each branch casts the same three fields to different
 * types, so the caller must supply the trio that its kind expects.
 */
package app.dispatch;

import android.content.Context;

import app.ui.events.TargetLoadCallback;

import com.inmobi.media.gi_2;
import com.inmobi.media.la_2;

import taskexec.ExecutorHolder;
import taskexec.TaskQueue;

import app.dispatch.PairedRunnable;

/**
 * Runnable with several captured values whose body is picked by a small integer constant bound
 * per call site.
 */
public final class TaskRunnable4 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object context;

    public TaskRunnable4(Object target, Object payload, Object context, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                gi_2 args = (gi_2) payload;
                Context ctx = (Context) context;
                la_2.a((la_2) target, args, ctx);
                break;
            }
            case 1: {
                com.my.target.X_2 region = (com.my.target.X_2) target;
                com.my.target.K_2 bean = (com.my.target.K_2) payload;
                Context ctx = (Context) context;
                // The callback is built with the same region, bean and context that are passed to
                // the load, so the result can be matched to this request.
                region.e(bean, ctx, new TargetLoadCallback(region, bean, ctx));
                break;
            }
            default: {
                ExecutorHolder executor = (ExecutorHolder) target;
                // The cast checks that the value is a queue entry, even though it is kept as a
                // plain Object.
                Object ctx = (TaskQueue.Entry) context;
                Runnable payloadInner = (Runnable) payload;
                // The task and its entry are wrapped together and given to the holder's executor
                // instead of running inline here, so run() returns without waiting for the task.
                PairedRunnable runnable = new PairedRunnable(2, payloadInner, ctx);
                executor.executor.execute(runnable);
                break;
            }
        }
    }
}

/*
 * Base worker that keeps a context taken from AppContextHolder when it is built. Its doWork
 * returns a failure WorkerResult at once, so real sync work only happens in a subclass that
 * overrides doWork.
 */
package androidx.core.lg.sync;

import android.content.Context;

import appcontext.AppContextHolder;

import kotlin.coroutines.Continuation;

public class BaseSyncUserDataWorker {

    private final Context context;

    public final Context getContext() {
        return this.context;
    }

    public BaseSyncUserDataWorker() {
        Context appContext = AppContextHolder.getContext();
        this.context = appContext;
    }

    // Default implementation; subclasses are expected to supply their own sync logic.
    public static Object doWork$suspendImpl(BaseSyncUserDataWorker worker, boolean flag, Continuation continuation) {
        // Returns a finished result without suspending, and never reads the flag or the
        // continuation.
        return WorkerResult.Companion.failure("请实现自己的同步逻辑");
    }

    public Object doWork(boolean flag, Continuation<? super WorkerResult> continuation) {
        return doWork$suspendImpl(this, flag, continuation);
    }

}

package androidx.core.lg.sync;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.lg.FirebaseUtils;

import h.k.b.d.m.i0;
import h.k.b.d.m.k;
import h.k.b.d.m.l;
import h.k.d.c0.b0;
import h.k.d.c0.e0;
import h.k.d.c0.s;

import java.util.Objects;
import java.util.concurrent.Executor;

import lib.common.app.base.context.ContextHolder;

import p0.o.d;
import p0.o.i;

public final class DeleteUserZipDataWorker {

    private final Context context;

    /**
     * Returns false when the connectivity service is missing or no active network is connected, so
     * the delete is never started offline.
     */
    private final boolean isNetworkAvailable() {
        Object systemService = this.context.getSystemService("connectivity");
        if (systemService instanceof ConnectivityManager) {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) systemService).getActiveNetworkInfo();
            return activeNetworkInfo != null ? activeNetworkInfo.isConnected() : false;
        }
        return false;
    }

    // Runs the storage delete task and resumes the continuation from its success or failure callback.
    public final Object deleteUserData(d<? super WorkerResult> continuation) {
        // Each path below resumes safeContinuation: no network, the task's success or failure
        // listener, or a thrown exception.
        i safeContinuation = new i<>(m.a.a.p.a.K(continuation));
        try {
            if (!isNetworkAvailable()) {
                safeContinuation.resumeWith(WorkerResult.Companion.failure("no network"));
            } else {
                SyncLog syncLog = SyncLog.INSTANCE;
                Thread currentThread = Thread.currentThread();
                syncLog.d("start delete user data: " + currentThread.getName());
                // Deletes the zip object at getUserDataStorageZip(), not the path used by
                // DeleteUserDataWorker.
                b0 child = FirebaseUtils.getFirebaseStorage().a(FirebaseUtils.getUserDataStorageZip());
                k taskSource = new k<>();
                e0 scheduler = e0.a_4;
                e0 currentScheduler = e0.a_4;
                s deleteTask = new s(child, taskSource);
                e0.c.execute(deleteTask);
                i0 task = taskSource.a_4;
                DeleteUserZipDataWorker$deleteUserData$2$1 successListener = new DeleteUserZipDataWorker$deleteUserData$2$1<>(safeContinuation);
                Objects.requireNonNull(task);
                Executor executor = l.a;
                task.g(executor, successListener);
                task.e(executor, new DeleteUserZipDataWorker$deleteUserData$2$2(safeContinuation));
            }
        } catch (Exception e) {
            e.printStackTrace();
            safeContinuation.resumeWith(WorkerResult.Companion.failure(e.getMessage()));
        }
        Object result = safeContinuation.a();
        return result;
    }

    /**
     * Always delegates to deleteUserData.
     */
    public final Object doWork(d<? super WorkerResult> continuation) {
        return deleteUserData(continuation);
    }

    public final Context getContext() {
        return this.context;
    }

    public DeleteUserZipDataWorker() {
        Context appContext = ContextHolder.getContext();
        this.context = appContext;
    }
}

package androidx.core.lg.sync;

import h.k.b.d.m.g;

import p0.o.d;

/**
 * Success listener for the zip delete task. It resumes the waiting caller with a success result.
 */
public final class DeleteUserZipDataWorker$deleteUserData$2$1<TResult> implements g<Void> {

    public final d $cont;

    @Override
    public final void onSuccess(Void result) {
        SyncLog.INSTANCE.d("delete user data success");
        this.$cont.resumeWith(WorkerResult.Companion.success());
    }

    public DeleteUserZipDataWorker$deleteUserData$2$1(d continuation) {
        this.$cont = continuation;
    }
}

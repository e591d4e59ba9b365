/*
 * Success callback for the storage delete task started by DeleteUserDataWorker. It logs, then
 * resumes the waiting coroutine with a success WorkerResult whose errMsg is the empty string.
 */
package androidx.core.lg.sync;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.coroutines.Continuation;

public final class DeleteUserDataWorker$deleteUserData$2$1<TResult> implements OnSuccessListener<Void> {

    public final Continuation $cont;

    @Override
    public final void onSuccess(Void result) {
        SyncLog.INSTANCE.d("delete user data success");
        this.$cont.resumeWith(WorkerResult.Companion.success());
    }

    public DeleteUserDataWorker$deleteUserData$2$1(Continuation continuation) {
        this.$cont = continuation;
    }
}

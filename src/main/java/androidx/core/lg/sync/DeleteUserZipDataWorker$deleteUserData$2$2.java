/*
 * Failure callback for the storage delete task started by DeleteUserZipDataWorker. It maps the
 * task's exception to the WorkerResult that the waiting coroutine resumes with.
 */
package androidx.core.lg.sync;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.storage.StorageException;

import kotlin.coroutines.Continuation;

public final class DeleteUserZipDataWorker$deleteUserData$2$2 implements OnFailureListener {

    public final Continuation $cont;

    public DeleteUserZipDataWorker$deleteUserData$2$2(Continuation continuation) {
        this.$cont = continuation;
    }

    @Override
    public final void onFailure(Exception exc) {
        // Error code -13010 means the object no longer exists, so the data counts as deleted.
        if (!(exc instanceof StorageException) || ((StorageException) exc).getErrorCode() != -13010) {
            SyncLog.INSTANCE.d("delete user data failed");
            // Every other error, including one that is not a StorageException, becomes a failure
            // with the exception's message, which may be null.
            this.$cont.resumeWith(WorkerResult.Companion.failure(exc.getMessage()));
            return;
        }
        SyncLog.INSTANCE.d("user data has already deleted");
        // An object that is already missing reports success, so running the delete again does not
        // fail.
        this.$cont.resumeWith(WorkerResult.Companion.success());
    }
}

/*
 * Deletes the object at FirebaseUtils' zip storage path for user data and hands the outcome to a
 * suspended Kotlin caller as a WorkerResult. doWork forwards to deleteUserData, which checks
 * connectivity first. If the network is up, it starts the delete task and attaches the two
 * listener classes, and both resume one shared SafeContinuation. An exception during setup also
 * becomes a failure result.
 */
package androidx.core.lg.sync;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.lg.FirebaseUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.storage.StorageReference;

import java.util.Objects;
import java.util.concurrent.Executor;

import appcontext.AppContextHolder;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class DeleteUserZipDataWorker {

    /**
     * Taken from AppContextHolder in the constructor and used for the connectivity lookup.
     */
    private final Context context;

    private final boolean isNetworkAvailable() {
        // True only when the service is a ConnectivityManager whose active network exists and is
        // connected. Otherwise the result is false.
        Object systemService = this.context.getSystemService("connectivity");
        if (systemService instanceof ConnectivityManager) {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) systemService).getActiveNetworkInfo();
            return activeNetworkInfo != null ? activeNetworkInfo.isConnected() : false;
        }
        return false;
    }

    // Runs the storage delete task and resumes the continuation from its success or failure callback.
    public final Object deleteUserData(Continuation<? super WorkerResult> continuation) {
        SafeContinuation safeContinuation = new SafeContinuation<>(IntrinsicsKt.intercepted(continuation));
        try {
            if (!isNetworkAvailable()) {
                // No task is started, and the continuation is resumed here, so getOrThrow below
                // returns this failure without suspending.
                safeContinuation.resumeWith(WorkerResult.Companion.failure("no network"));
            } else {
                SyncLog syncLog = SyncLog.INSTANCE;
                Thread currentThread = Thread.currentThread();
                syncLog.d("start delete user data: " + currentThread.getName());
                StorageReference child = FirebaseUtils.getFirebaseStorage().child(FirebaseUtils.getUserDataStorageZip());
                // delete() schedules the storage delete task and hands back its task.
                Task<Void> task = child.delete();
                DeleteUserZipDataWorker$deleteUserData$2$1 successListener = new DeleteUserZipDataWorker$deleteUserData$2$1<>(safeContinuation);
                Objects.requireNonNull(task);
                // Both listeners run on the main-thread executor, so the continuation is resumed
                // from there.
                Executor executor = TaskExecutors.MAIN_THREAD;
                task.addOnSuccessListener(executor, successListener);
                task.addOnFailureListener(executor, new DeleteUserZipDataWorker$deleteUserData$2$2(safeContinuation));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The failure carries the exception's message, which may be null.
            safeContinuation.resumeWith(WorkerResult.Companion.failure(e.getMessage()));
        }
        // Returns the result if the continuation was already resumed. Otherwise it returns the
        // coroutine suspension marker, and the caller continues when a listener fires.
        Object result = safeContinuation.getOrThrow();
        return result;
    }

    public final Object doWork(Continuation<? super WorkerResult> continuation) {
        return deleteUserData(continuation);
    }

    public final Context getContext() {
        return this.context;
    }

    public DeleteUserZipDataWorker() {
        Context appContext = AppContextHolder.getContext();
        this.context = appContext;
    }
}

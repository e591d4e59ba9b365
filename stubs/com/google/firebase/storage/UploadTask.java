// Stand-in for Firebase Storage (com.google.firebase.storage), not served by Maven Central: an
// upload to a bucket that is not there. It fails at once; no progress is reported and nothing is
// sent.
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class UploadTask extends StorageTask {
    private final StorageReference storage;
    private final Task<TaskSnapshot> result;

    UploadTask(StorageReference storage) {
        this.storage = storage;
        this.result = Tasks.forException(new StorageException(StorageException.ERROR_NOT_AUTHENTICATED,
                "No storage bucket for " + storage.getPath()));
    }

    /** The upload has already ended, so there is nothing to cancel. */
    @Override
    public boolean cancel() {
        return false;
    }

    @Override
    public TaskSnapshot getSnapshot() {
        return new TaskSnapshot(storage);
    }

    /** Nothing is transferred, so the listener is never called. */
    public UploadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        return this;
    }

    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        result.addOnSuccessListener(listener);
        return this;
    }

    public UploadTask addOnFailureListener(OnFailureListener listener) {
        result.addOnFailureListener(listener);
        return this;
    }

    /** The whole upload as a Task. */
    public Task<TaskSnapshot> getTask() {
        return result;
    }

    /** The state of an upload. */
    public static class TaskSnapshot extends SnapshotBase {
        TaskSnapshot(StorageReference storage) {
            super(storage);
        }

        /** Metadata of the uploaded file; null, as nothing was uploaded. */
        public StorageMetadata getMetadata() {
            return null;
        }
    }
}

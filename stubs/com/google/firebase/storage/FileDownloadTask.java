// Stand-in for Firebase Storage (com.google.firebase.storage), not served by Maven Central: a
// download from a bucket that is not there into a local file. It fails at once; the file is not
// written.
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FileDownloadTask extends StorageTask {
    private final StorageReference storage;
    private final Task<TaskSnapshot> result;

    FileDownloadTask(StorageReference storage) {
        this.storage = storage;
        this.result = Tasks.forException(new StorageException(StorageException.ERROR_NOT_AUTHENTICATED,
                "No storage bucket for " + storage.getPath()));
    }

    @Override
    public boolean cancel() {
        return false;
    }

    @Override
    public TaskSnapshot getSnapshot() {
        return new TaskSnapshot(storage);
    }

    public FileDownloadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        result.addOnSuccessListener(listener);
        return this;
    }

    public FileDownloadTask addOnFailureListener(OnFailureListener listener) {
        result.addOnFailureListener(listener);
        return this;
    }

    /** The whole download as a Task. */
    public Task<TaskSnapshot> getTask() {
        return result;
    }

    /** The state of a download. */
    public static class TaskSnapshot extends SnapshotBase {
        TaskSnapshot(StorageReference storage) {
            super(storage);
        }

        /** Bytes written to the file: none. */
        public long getBytesTransferred() {
            return 0L;
        }
    }
}

// Stand-in for Firebase Storage (com.google.firebase.storage), not served by Maven Central: a path
// in a bucket that is not there; nothing is transferred and every request fails.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.List;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.startsWith("/") ? pathString.substring(1) : pathString;
        return new StorageReference(path.isEmpty() ? child : path + "/" + child);
    }

    public String getPath() {
        return "/" + path;
    }

    /** The last part of the path: the file name. */
    public String getName() {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    public Task<Void> delete() {
        return Tasks.forException(new StorageException(StorageException.ERROR_NOT_AUTHENTICATED,
                "No storage bucket for " + getPath()));
    }

    /** Uploads the file at uri to this path; fails, as there is no bucket. */
    public UploadTask putFile(android.net.Uri uri) {
        return new UploadTask(this);
    }

    /** Downloads this path into destinationFile; fails, as there is no bucket. */
    public FileDownloadTask getFile(java.io.File destinationFile) {
        return new FileDownloadTask(this);
    }

    /** No transfer ever runs, so none is active. */
    public List<StorageTask> getActiveDownloadTasks() {
        return Collections.emptyList();
    }

    public List<StorageTask> getActiveUploadTasks() {
        return Collections.emptyList();
    }
}

package o0

import com.google.firebase.storage.OnProgressListener
import com.google.firebase.storage.UploadTask

/** Passes each progress report of an upload to [callback]. */
class StorageProgressCallback(private val callback: (UploadTask.TaskSnapshot) -> Unit) :
    OnProgressListener<UploadTask.TaskSnapshot> {
    override fun onProgress(snapshot: UploadTask.TaskSnapshot) {
        callback(snapshot)
    }
}

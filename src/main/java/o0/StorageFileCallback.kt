package o0

import android.content.Context
import android.util.Log
import androidx.core.cloud.sync.SyncStatus
import app.sync2.SyncManager
import com.google.firebase.storage.UploadTask
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import p0.SyncResult

/**
 * Ends a waiting debug backup upload as a success (code 1) once [file] is stored: the sync state
 * becomes "synced".
 */
class StorageFileCallback(
    private val context: Context,
    private val file: File,
    private val continuation: Continuation<SyncResult>
) : (UploadTask.TaskSnapshot) -> Unit {
    override fun invoke(snapshot: UploadTask.TaskSnapshot) {
        Log.d("DebugUpload", "uploaded " + file.name + " to " + snapshot.storage.path)
        SyncManager.updateStatus(SyncStatus(SyncStatus.STATUS_SUCCESS))
        continuation.resume(SyncResult(1, file.name))
    }
}

package o0

import androidx.core.cloud.sync.SyncStatus
import app.sync2.SyncManager
import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import p0.SyncResult

/** Ends a waiting debug backup upload as failed (code 2) with the upload's error; the sync state becomes "failed". */
class StorageUploadCallback(private val continuation: Continuation<SyncResult>) : OnFailureListener {
    override fun onFailure(e: Exception) {
        SyncManager.updateStatus(SyncStatus(SyncStatus.STATUS_FAILED))
        continuation.resume(SyncResult(2, e.message))
    }
}

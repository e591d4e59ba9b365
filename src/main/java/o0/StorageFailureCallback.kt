package o0

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import p0.SyncResult

/** Ends a waiting sync debug action as failed (code 2) with the storage task's error. */
class StorageFailureCallback(private val continuation: Continuation<SyncResult>) : OnFailureListener {
    override fun onFailure(e: Exception) {
        continuation.resume(SyncResult(2, e.message))
    }
}

package o0

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import p0.SyncResult

/** Ends a waiting sync debug action as failed (code 2) when packing its files into a zip fails. */
class StorageDownloadCallback(private val continuation: Continuation<SyncResult>) : (String) -> Unit {
    override fun invoke(error: String) {
        continuation.resume(SyncResult(2, error))
    }
}

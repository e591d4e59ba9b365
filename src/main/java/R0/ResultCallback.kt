package R0

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import p0.SyncResult

/** Ends a waiting sync debug action with the result [code] (1 success, 2 failure) once its task is done. */
class ResultCallback(private val continuation: Continuation<SyncResult>, private val code: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        continuation.resume(SyncResult(code, null))
    }
}

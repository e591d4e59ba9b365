/*
 * Turns a one-argument error callback into a failed continuation: invoking it resumes the waiting
 * coroutine with a SyncException whose message ends with the given reason.
 */
package androidx.core.cloud.sync

import androidx.core.lg.sync.SyncException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class UnzipErrorResumer(
    private val continuation: Continuation<String>
) : (String) -> Unit {
    override fun invoke(reason: String) {
        continuation.resumeWithException(
            SyncException(
                "getFirebaseBackup unzip error, " + reason
            )
        )
    }
}

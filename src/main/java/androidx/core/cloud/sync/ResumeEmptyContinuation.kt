/*
 * When invoked as a no-argument callback, resumes the waiting String continuation with an empty
 * string.
 */
package androidx.core.cloud.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ResumeEmptyContinuation(
    private val continuation: Continuation<String>
) : () -> Unit {
    override fun invoke() {
        continuation.resume("")
    }
}

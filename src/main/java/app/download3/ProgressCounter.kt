/*
 * Counts successful download results into a shared counter, incrementing under the shared Mutex so
 * concurrent increments are not lost; failed results leave it unchanged.
 */
package app.download3

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.download2.DownloadResult

internal class ProgressCounter(
    private val lock: Mutex,
    private val counter: Ref.IntRef,
    private val index: Int,
) {

    suspend fun onResult(result: DownloadResult) {
        lock.withLock {
            if (result.success) {
                counter.element++
            }
        }
    }
}

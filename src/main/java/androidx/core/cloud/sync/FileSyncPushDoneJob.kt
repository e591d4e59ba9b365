/*
 * Executing sets the worker's progress to the fixed final value 100.
 */
package androidx.core.cloud.sync

internal class FileSyncPushDoneJob(
    private val worker: FileSyncUserDataWorker
) {
    suspend fun execute() {
        worker.setWorkProgress(100)
    }
}

/*
 * The alias names the same FileSyncUserDataWorker, and executing sets its progress to 100.
 */
package androidx.core.cloud.sync

import androidx.core.cloud.sync.FileSyncUserDataWorker as ZipSyncUserDataWorker

internal class ZipPushDoneJob(
    private val worker: ZipSyncUserDataWorker
) {
    suspend fun execute() {
        worker.setWorkProgress(100)
    }
}

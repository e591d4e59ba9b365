/*
 * Maps backup progress 0 to 1 onto worker progress 10 to 60, truncating the fraction, so 0.25
 * gives 12.5, then 12, then 22.
 */
package androidx.core.cloud.sync

import androidx.core.cloud.sync.FileSyncUserDataWorker as ZipSyncUserDataWorker

internal class ZipSyncBackupProgressJob(
    private val worker: ZipSyncUserDataWorker,
    private val progress: Float
) {
    suspend fun execute() {
        worker.setWorkProgress(
            (progress * 50).toInt() + 10
        )
    }
}

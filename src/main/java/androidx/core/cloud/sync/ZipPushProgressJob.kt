/*
 * The alias names the same worker type; push progress 0 to 1 maps to 65 to 100, so 1.0 gives 100.
 */
package androidx.core.cloud.sync

import androidx.core.cloud.sync.FileSyncUserDataWorker as ZipSyncUserDataWorker

internal class ZipPushProgressJob(
    private val worker: ZipSyncUserDataWorker,
    private val progress: Float
) {
    suspend fun execute() {
        worker.setWorkProgress(
            (progress * 35).toInt() + 65
        )
    }
}

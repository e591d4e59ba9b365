/*
 * Maps a backup progress of 0 to 1 onto worker progress 10 to 60, so 0.5 gives 35.
 */
package androidx.core.cloud.sync

internal class FileSyncBackupProgressJob(
    private val worker: FileSyncUserDataWorker,
    private val progress: Float
) {
    suspend fun execute() {
        worker.setWorkProgress(
            (progress * 50).toInt() + 10
        )
    }
}

/*
 * Maps a push progress of 0 to 1 onto worker progress 65 to 100, so 0.4 gives 79.
 */
package androidx.core.cloud.sync

internal class FileSyncPushProgressJob(
    private val worker: FileSyncUserDataWorker,
    private val progress: Float
) {
    suspend fun execute() {
        worker.setWorkProgress(
            (progress * 35).toInt() + 65
        )
    }
}

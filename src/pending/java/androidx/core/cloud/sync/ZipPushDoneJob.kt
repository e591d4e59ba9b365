package androidx.core.cloud.sync

internal class ZipPushDoneJob(
    private val worker: ZipSyncUserDataWorker
) {
    suspend fun execute() {
        // Sets 100 directly, whatever the last push progress was.
        worker.setWorkProgress(100)
    }
}

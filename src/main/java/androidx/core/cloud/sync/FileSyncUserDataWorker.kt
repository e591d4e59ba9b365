package androidx.core.cloud.sync

import android.net.Uri
import androidx.core.lg.sync.BaseSyncUserDataWorker
import androidx.core.lg.sync.SyncLog
import androidx.core.lg.sync.WorkerResult
import auth.AuthUtils
import auth.LoginPrefs
import com.google.android.gms.tasks.Tasks
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageException

/**
 * A sync worker that keeps the user's data as one JSON file in cloud storage
 * (user_data/<userId>/remote_backup.json): it downloads the remote file, lets the subclass merge it
 * with the local data ([mergeUserData]), keeps the merged file locally and uploads it again.
 * Progress runs 10..60 while downloading and merging, 65..100 while uploading.
 */
abstract class FileSyncUserDataWorker : BaseSyncUserDataWorker() {

    /** The last progress reported (0..100). */
    @Volatile
    var workProgress: Int = 0
        private set

    /**
     * Merges the remote data (empty when there is no remote file yet) with the local data, writes the
     * result into the local stores and returns it as JSON; null when the merge failed.
     */
    abstract fun mergeUserData(remoteData: String): String?

    suspend fun setWorkProgress(progress: Int) {
        workProgress = progress.coerceIn(0, 100)
        SyncLog.INSTANCE.d("sync progress $workProgress")
    }

    override suspend fun doWork(forcePush: Boolean): WorkerResult {
        if (!AuthUtils.isLoggedIn()) {
            return WorkerResult.failure("can't sync without a login user")
        }
        return try {
            setWorkProgress(10)
            val reference = FirebaseStorage.getInstance().reference.child(AuthUtils.getRemoteBackupPath())

            // 1. download the remote file; a missing file means there is nothing remote yet
            val remoteFile = AuthUtils.getRemoteBackupFile(context)
            val remoteData = try {
                Tasks.await(reference.getFile(remoteFile).task)
                remoteFile.readText()
            } catch (e: Exception) {
                val cause = e.cause
                if (cause is StorageException && cause.errorCode == StorageException.ERROR_OBJECT_NOT_FOUND) {
                    ""
                } else {
                    throw e
                }
            }
            FileSyncBackupProgressJob(this, 0.5f).execute()

            // 2. merge and keep the merged file
            val merged = mergeUserData(remoteData)
                ?: return failed("merge data error")
            val mergedFile = AuthUtils.createUserDataFile(context, "merged_backup.json")
            mergedFile.writeText(merged)
            FileSyncBackupProgressJob(this, 1f).execute()

            // 3. upload the merged file when it differs from the remote one or a push is forced
            if (forcePush || merged != remoteData) {
                FileSyncPushProgressJob(this, 0f).execute()
                val snapshot = Tasks.await(reference.putFile(Uri.fromFile(mergedFile)).task)
                LoginPrefs.saveSyncGeneration(snapshot.metadata?.generation ?: "")
            }
            mergedFile.copyTo(remoteFile, true)
            FileSyncPushDoneJob(this).execute()

            val status = SyncStatus(SyncStatus.STATUS_SUCCESS)
            LoginPrefs.saveSyncStatus(status)
            LoginPrefs.saveSyncTime(status.time)
            WorkerResult.success()
        } catch (e: Exception) {
            e.printStackTrace()
            failed(e.cause?.message ?: e.message)
        }
    }

    private fun failed(message: String?): WorkerResult {
        LoginPrefs.saveSyncStatus(SyncStatus(SyncStatus.STATUS_FAILED))
        return WorkerResult.failure(message)
    }
}

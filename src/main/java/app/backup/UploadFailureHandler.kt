/*
 * Resumes a suspended upload when its Storage task fails. It stores sync status 3 before handing
 * the caller status 2 with the exception message.
 */
package app.backup

import androidx.core.cloud.sync.SyncStatus
import app.sync2.BackupResult
import auth.LoginPrefs
import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UploadFailureHandler(val continuation: Continuation<BackupResult>) : OnFailureListener {
    override fun onFailure(e: Exception) {
        LoginPrefs.saveSyncStatus(SyncStatus(3))
        continuation.resume(BackupResult(2, e.message))
    }
}

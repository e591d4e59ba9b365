/*
 * Completes a suspended delete when the Storage task fails, reporting status 1 or status 2 with
 * the exception message.
 */
package app.backup

import app.sync2.BackupResult
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.storage.StorageException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class DeleteFailureHandler(val continuation: Continuation<BackupResult>) : OnFailureListener {
    override fun onFailure(e: Exception) {
        // error code -13010 is treated as a successful delete
        !(e is StorageException && e.errorCode == -13010).also {
            // `also` runs on the comparison before the leading `!` applies, so `it` is true only
            // for that StorageException code.
            if (it) continuation.resume(BackupResult(1))
            else continuation.resume(BackupResult(2, e.message))
        }
    }
}

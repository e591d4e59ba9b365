/*
 * Runs a backup sync of the signed-in user's data and deletes the user's remote backup in Firebase
 * Storage, reporting each outcome through SyncCallback. Both entry points first check the network
 * and the login, saving SyncStatus(3) and calling onError at once if either check fails. A sync
 * cancels the previous sync job and any in-flight Firebase transfers of the backup file, saves
 * SyncStatus(1), builds MySyncWorker by reflection and runs doWork(true) on the IO dispatcher. The
 * result code is then mapped to a callback on the main thread. A delete wraps the Firebase delete
 * task in a coroutine in the same way.
 */
package app.sync2

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.core.cloud.sync.SyncStatus
import app.params.decodeString
import auth.AuthUtils
import auth.LoginPrefs
import app.sync2.SyncManager.SyncCallback as SyncListener
import com.zaldadex.workout.framework.feature.me.MySyncWorker
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageException
import appcontext.AppContextHolder
import util.NetworkUtils
import device.DeviceInfo
import errors.NetworkUnavailableException as NoNetworkException
import androidx.core.lg.sync.SyncException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import auth.Logger2
import app.analytics.AnalyticsRegistry
import analytics.ActivityLogger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
// The sync worker (MySyncWorker, a FileSyncUserDataWorker) is built on this base; the same-named class of this package is not its base.
import androidx.core.lg.sync.BaseSyncUserDataWorker

// Result codes: 1 = success, 2 = failure
object SyncManager {

  /**
   * Holds the running sync, which is replaced on each accepted call so that a newer sync cancels
   * the older one and the older callback never fires.
   */
  private var syncJob: Job? = null

  /** Saves the state of the cloud backup sync. */
  fun updateStatus(status: SyncStatus) = LoginPrefs.saveSyncStatus(status)
  /**
   * Kept separate from syncJob, so a delete and a sync never cancel each other.
   */
  private var deleteJob: Job? = null

  fun syncUserData(context: Context, callback: SyncListener?) {
    // Throws instead of reporting through the callback, so a caller off the main thread gets an
    // exception.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw SyncException("please call syncUserData in main thread!!")
    }
    if (!NetworkUtils.isNetworkAvailable(context)) {
      LoginPrefs.saveSyncStatus(SyncStatus(3))
      callback?.onError(NoNetworkException())
      return
    }
    if (!AuthUtils.isLoggedIn()) {
      LoginPrefs.saveSyncStatus(SyncStatus(3))
      callback?.onError(SyncException("can't sync without a login user"))
      return
    }

    ActivityLogger.log(AppContextHolder.get(), "account_sync_start", "")

    // Cancelling the old job before the new launch means only the latest caller's callback is
    // invoked.
    syncJob?.cancel()


    ///////////////////////////////////////////////////////////////////////////
    // cancel pending download and upload tasks of the "remote_backup" file
    ///////////////////////////////////////////////////////////////////////////
    for (dt in FirebaseStorage.getInstance().reference.activeDownloadTasks) {
      val task = dt.snapshot.storage.name
      if (task.isNotEmpty() && task == "remote_backup.json") {
        dt.cancel()
      }
    }
    for (ut in FirebaseStorage.getInstance().reference.activeUploadTasks) {
      val task = ut.snapshot.storage.name
      if (task.isNotEmpty() && task == "remote_backup.json") {
        ut.cancel()
      }
    }
    ///////////////////////////////////////////////////////////////////////////

    LoginPrefs.saveSyncStatus(SyncStatus(1))

    if (callback != null) {
      Logger2.debug(decodeString("", ""))
      AnalyticsRegistry.getInstance().register(decodeString("", ""))
    }
    val workerName = MySyncWorker::class.java.name
    // Any failure here is caught and yields null. This includes a ClassCastException from
    // asSubclass and a missing no-argument constructor.
    val worker: BaseSyncUserDataWorker? = try {
      Class
        .forName(workerName)
        .asSubclass(BaseSyncUserDataWorker::class.java)
        .getDeclaredConstructor()
        .newInstance()
    } catch (t: Throwable) {
      t.printStackTrace()
      null
    }
    if (worker != null) {
      syncJob = GlobalScope.launch(Dispatchers.Main) {
        val backupResult = withContext(Dispatchers.IO) {
          // Runs the worker off the main thread; forcePush is always true on this path.
          worker.doWork(true)
        }
        // A job cancelled by a later syncUserData call stops here, with no log and no callback.
        if (!isActive) return@launch
        // Codes other than 1 and 2 end the job with no log and no callback.
        if (backupResult.code == 1) {
          val userInfo = "${AuthUtils.getPlatformType()}->${
            DeviceInfo.describe(
              context,
              3,
              null
            )
          }"
          ActivityLogger.log(AppContextHolder.get(), "account_sync_success", userInfo)

          callback?.onSuccess()
        } else if (backupResult.code == 2) {
          // A null message is logged as the text "null" through toString.
          ActivityLogger.log(AppContextHolder.get(), "account_sync_fail", backupResult.message.toString())

          callback?.onError(SyncException(backupResult.message))
        }
      }
    } else {
      // Reported straight away on the caller's thread, since no job was launched.
      callback?.onError(SyncException("can't get worker instance"))
    }
  }

  /** The same as [syncUserData]. */
  fun register(context: Context, callback: SyncListener?) = syncUserData(context, callback)

  /**
   * Lets Java callers write SyncManager.deleteUserData without going through INSTANCE.
   */
  @JvmStatic
  fun deleteUserData(context: Context, callback: SyncCallback?) {
    if (!NetworkUtils.isNetworkAvailable(context)) {
      LoginPrefs.saveSyncStatus(SyncStatus(3))
      callback?.onError(NoNetworkException())
      return
    }
    if (!AuthUtils.isLoggedIn()) {
      LoginPrefs.saveSyncStatus(SyncStatus(3))
      callback?.onError(SyncException("can't delete without a login user"))
      return
    }

    // Only the latest delete request reaches its callback.
    deleteJob?.cancel()
    deleteJob = GlobalScope.launch(Dispatchers.Main) {
      val backupResult = withContext(Dispatchers.IO) {
        val appContext = AppContextHolder.get()
        // suspendCoroutine turns the Firebase task listeners into one BackupResult, and each
        // branch resumes exactly once.
        suspendCoroutine<BackupResult> { continuation ->
          try {
            val systemService = appContext.getSystemService(Context.CONNECTIVITY_SERVICE)
            // A missing ConnectivityManager or no active network counts as disconnected, which
            // gives code 2 with "no network".
            val connected = (systemService as? ConnectivityManager)?.activeNetworkInfo?.isConnected ?: false
            if (!connected) {
              continuation.resume(BackupResult(2, "no network"))
            } else {
              // Deletes the object at the user's remote backup path; either the success listener
              // or the failure listener resumes the continuation.
              FirebaseStorage.getInstance().reference.child(AuthUtils.getRemoteBackupPath()).delete()
                .addOnSuccessListener { continuation.resume(BackupResult(1)) }
                .addOnFailureListener {
                  // a missing remote file counts as already deleted
                  if (
                    it is StorageException &&
                    it.errorCode == StorageException.ERROR_OBJECT_NOT_FOUND
                  ) {
                    continuation.resume(BackupResult(1))
                  } else {
                    continuation.resume(BackupResult(2, it.message))
                  }
                }
            }
          } catch (e: Exception) {
            // An exception thrown while building the request, before any listener is attached,
            // becomes a code-2 result carrying the exception's message.
            e.printStackTrace()
            continuation.resume(BackupResult(2, e.message))
          }
        }
      }
      // A delete cancelled by a later deleteUserData call exits without a callback.
      if (!isActive) {
        return@launch
      }
      if (backupResult.code == 1) {
        callback?.onSuccess()
      } else if (backupResult.code == 2) {
        callback?.onError(SyncException(backupResult.message))
      }
    }
  }

  /**
   * Used by both operations. onError receives a NoNetworkException or a SyncException; it runs on
   * the caller's thread for the early checks and on the main thread after a launched job.
   */
  interface SyncCallback {
    fun onError(error: Exception)
    fun onSuccess()
  }
}

/*
 * Runs remote user-data sync and delete jobs, with every result reported to an optional listener
 * on the main thread. Each entry point checks network connectivity and login first; if either
 * check fails, it records SyncStatus(3) and calls onError. The worker's doWork runs on
 * Dispatchers.IO inside a GlobalScope coroutine launched on Dispatchers.Main. Two fields hold the
 * latest sync job and the latest delete job, and each new request cancels the previous job of its
 * kind. Sync workers are built by reflection from a class, while delete workers are constructed
 * directly.
 */
package androidx.core.lg.sync

import android.content.Context
import android.os.Looper
import androidx.core.lg.FirebaseUtils
import auth.LoginPrefs as LoginSp
import androidx.core.cloud.sync.SyncStatus
import appcontext.AppContextHolder as AppContextProvider
import util.NetworkUtils
import errors.NetworkUnavailableException as NoNetworkException
import util.NetworkUtils as ViewUtils
import analytics.ActivityLogger as EventLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.core.lg.sync.SyncLog.INSTANCE as SyncLog

object SyncManager {
    /**
     * Holds the newest sync job; syncUserData cancels it before launching a replacement, so only
     * the latest sync is meant to reach its listener.
     */
    private var currentSyncJob: Job? = null
    /**
     * Shared by both delete methods, so a zip delete cancels a pending full delete and the
     * reverse.
     */
    private var currentDelJob: Job? = null

    /**
     * Only syncUserData calls onStart, before its worker runs; the delete methods call onSuccess
     * or onError only.
     */
    interface SyncDataListener {
        fun onStart() {
        }

        fun onSuccess()
        fun onError(error: Exception)
    }

    /**
     * Needs a no-argument constructor; any failure, including a class that is not a
     * BaseSyncUserDataWorker subclass, is printed and turns into null.
     */
    private fun createSyncWorkerInstance(className: String): BaseSyncUserDataWorker? {
        return try {
            Class.forName(className)
                .asSubclass(BaseSyncUserDataWorker::class.java)
                .getDeclaredConstructor()
                .newInstance() as BaseSyncUserDataWorker
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    private fun isOnMainThread(): Boolean {
        // A thread without a Looper gets null here and so counts as not main.
        return Looper.myLooper() == Looper.getMainLooper()
    }

    @JvmOverloads
    fun deleteUserData(context: Context, listener: SyncDataListener? = null) {
        if (!NetworkUtils.isConnected(context)) {
            LoginSp.setSyncStatus(SyncStatus(3))
            if (listener != null) {
                listener.onError(NoNetworkException())
            }
            return
        }
        if (!FirebaseUtils.isLogined()) {
            LoginSp.setSyncStatus(SyncStatus(3))
            if (listener != null) {
                listener.onError(SyncException("can't delete without a login user"))
            }
            return
        }
        // The cancelled job's isActive check fails, so its listener gets no result even if its
        // worker finishes.
        currentDelJob?.cancel()
        currentDelJob = GlobalScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                DeleteUserDataWorker().doWork()
            }
            // Code 1 means success and 2 means failure; any other code delivers no callback,
            // leaving the listener without a result.
            if (this.isActive) {
                when (result.code) {
                    1 -> {
                        SyncLog.d("delete completed success")
                        if (listener != null) {
                            listener.onSuccess()
                        }
                    }

                    2 -> {
                        SyncLog.d("delete completed fail: ${result.errMsg}")
                        if (listener != null) {
                            listener.onError(SyncException(result.errMsg))
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Same gating, cancellation and result handling as deleteUserData, with the work done by
     * DeleteUserZipDataWorker.
     */
    @JvmOverloads
    fun deleteUserZipData(context: Context, listener: SyncDataListener? = null) {
        if (!NetworkUtils.isConnected(context)) {
            LoginSp.setSyncStatus(SyncStatus(3))
            listener?.onError(NoNetworkException())
            return
        }
        if (!FirebaseUtils.isLogined()) {
            LoginSp.setSyncStatus(SyncStatus(3))
            listener?.onError(SyncException("can't delete without a login user"))
            return
        }
        currentDelJob?.cancel()
        currentDelJob = GlobalScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                DeleteUserZipDataWorker().doWork()
            }
            if (this.isActive) {
                when (result.code) {
                    1 -> {
                        SyncLog.d("delete completed success")
                        listener?.onSuccess()
                    }

                    2 -> {
                        SyncLog.d("delete completed fail: ${result.errMsg}")
                        listener?.onError(SyncException(result.errMsg))
                    }

                    else -> {}
                }
            }
        }
    }

    fun sendEvent(title: String, detail: String) {
        EventLogger.logEvent(AppContextProvider.getContext(), title, detail)
    }

    /**
     * Note the default forcePush here is false, while the Class-based overload defaults to true.
     */
    @JvmOverloads
    inline fun <reified T : BaseSyncUserDataWorker> syncUserData(
        context: Context,
        listener: SyncDataListener? = null,
        forcePush: Boolean = false
    ) {
        syncUserData(context, T::class.java, listener, forcePush)
    }


    @JvmOverloads
    fun syncUserData(
        context: Context,
        workerClass: Class<out BaseSyncUserDataWorker>,
        listener: SyncDataListener? = null,
        forcePush: Boolean = true
    ) {
        // A wrong thread throws to the caller instead of going through the listener, unlike the
        // checks below.
        if (!isOnMainThread()) {
            throw SyncException("please call syncUserData in main thread!!")
        }
        if (!NetworkUtils.isConnected(context)) {
            LoginSp.setSyncStatus(SyncStatus(3))
            listener?.onError(NoNetworkException())
            return
        }
        if (!FirebaseUtils.isLogined()) {
            LoginSp.setSyncStatus(SyncStatus(3))
            listener?.onError(SyncException("can't sync without a login user"))
            return
        }

        sendEvent("account_sync_start", "")

        currentSyncJob?.cancel()

        // cancel running transfers of the remote backup file
        FirebaseUtils.getFirebaseStorage().activeDownloadTasks.forEach {
            val seName = it.snapshot.storage.name
            // Only transfers whose storage reference name is exactly remote_backup.json are
            // cancelled; other active transfers keep running.
            if (seName.isNotEmpty() && seName == "remote_backup.json") {
                it.cancel()
                SyncLog.d(
                    ">>>>>cancel download task of $seName <<<<<"
                )
            }
        }
        FirebaseUtils.getFirebaseStorage().activeUploadTasks.forEach {
            val seName = it.snapshot.storage.name
            if (seName.isNotEmpty() && seName == "remote_backup.json") {
                it.cancel()
                SyncLog.d(
                    ">>>>>cancel upload task of $seName <<<<<"
                )
            }
        }

        SyncLog.d("start sync...")
        // SyncStatus(1) is written only for a forced push; otherwise the stored status is left
        // unchanged until the worker or later calls set it.
        if (forcePush) {
            LoginSp.setSyncStatus(SyncStatus(1))
        }
        listener?.onStart()

        // The worker is created after onStart, so a reflection failure reaches the listener as
        // onStart followed by onError.
        val worker = createSyncWorkerInstance(workerClass.name)
        if (worker != null) {
            currentSyncJob = GlobalScope.launch(Dispatchers.Main) {
                val result = withContext(Dispatchers.IO) {
                    worker.doWork(forcePush)
                }
                if (this.isActive) {
                    when (result.code) {
                        1 -> {
                            SyncLog.d("sync completed success")
                            // The detail joins the login type and network type with "->", for
                            // example a login type and a network type taken from this context.
                            sendEvent(
                                "account_sync_success",
                                "${FirebaseUtils.getLoginedType()}->${
                                    ViewUtils.getNetworkType(
                                        context
                                    )
                                }"
                            )
                            listener?.onSuccess()
                        }

                        // Failure is logged, sent as an event with the worker's message, and
                        // wrapped in a SyncException for the listener.
                        2 -> {
                            SyncLog.d("sync completed fail: ${result.errMsg}")
                            sendEvent("account_sync_fail", "${result.errMsg}")
                            listener?.onError(SyncException(result.errMsg))
                        }
                    }
                }
            }
        } else {
            // No job is launched here, so currentSyncJob still refers to the cancelled earlier
            // job.
            listener?.onError(SyncException("can't get worker instance"))
        }
    }

}

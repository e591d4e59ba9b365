package inappupdate

import android.content.Context
import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's link to the store's in-app updates: the application it was set up with ([app]), the
 * store's update manager, the last answer to an update check ([updateInfo]) and the listeners
 * that follow an update.
 */
object InAppUpdater {

    private const val TAG = "InAppUpdater"

    /** The application the updates are checked for; null until set up. */
    @JvmStatic
    var app: Context? = null

    /** The last answer of the store to an update check; null before the first one. */
    @JvmStatic
    @Volatile
    var updateInfo: AppUpdateInfo? = null

    @JvmField
    val listeners: MutableList<InAppUpdateListener> = CopyOnWriteArrayList()

    private var manager: AppUpdateManager? = null

    /** The store's update manager, made once; null when it cannot be had. */
    @JvmStatic
    @Synchronized
    fun getManager(context: Context): AppUpdateManager? {
        manager?.let { return it }
        return try {
            AppUpdateManagerFactory.create(context.applicationContext ?: context).also { manager = it }
        } catch (t: Throwable) {
            log("no update manager: $t")
            null
        }
    }

    /** The same as [getManager]. */
    @JvmStatic
    fun getUpdateManager(context: Context): AppUpdateManager? = getManager(context)

    /** Asks the store whether an update is there, keeps the answer and gives it to [callback]. */
    @JvmStatic
    fun checkUpdate(context: Context, callback: UpdateInfoCallback) {
        val mgr = getManager(context)
        if (mgr == null) {
            callback.onResult(null)
            return
        }
        try {
            mgr.appUpdateInfo
                .addOnSuccessListener { info ->
                    updateInfo = info
                    callback.onResult(info)
                }
                .addOnFailureListener { e ->
                    log("update check failed: $e")
                    callback.onResult(null)
                }
        } catch (t: Throwable) {
            log("update check failed: $t")
            callback.onResult(null)
        }
    }

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }
}

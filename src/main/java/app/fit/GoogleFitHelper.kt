package app.fit

import android.app.Activity
import app.weight.WeightFetchTask
import fit.FitConnection
import java.lang.ref.WeakReference

// Pulls the body data from Google Fit when an account is connected.
object GoogleFitHelper {

    private var activityRef: WeakReference<Activity>? = null

    @JvmStatic
    fun init(activity: Activity) {
        activityRef = WeakReference(activity)
        startSync(activity)
    }

    @JvmStatic
    fun syncData(activity: Activity) = startSync(activity)

    /** The same as [startSync]. */
    @JvmStatic
    fun sync(activity: Activity) = startSync(activity)

    @JvmStatic
    fun startSync(activity: Activity) {
        if (!FitConnection.isConnected(activity)) {
            return
        }
        try {
            WeightFetchTask(activity).run()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

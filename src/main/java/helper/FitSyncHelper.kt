package helper

import android.app.Activity
import android.app.dly.detail.weight.WeightRecordActivity
import android.content.Context
import android.view.View
import app.weight.HeightFetchTask
import app.weight.WeightFetchTask
import com.lib.googlefit.GoogleFitPrefs
import fit.FitConnection

/** Pulls the body data (height and weight) from Google Fit for the weight screen when Fit is linked. */
object FitSyncHelper {

    /** Whether Fit is linked and allowed, so a sync of the weight (or the height) can run. */
    @JvmStatic
    fun shouldSync(context: Context, @Suppress("UNUSED_PARAMETER") weight: Boolean): Boolean =
        FitConnection.isConnected(context) && GoogleFitPrefs.isAuthorized(context)

    /**
     * Reads height and weight from Fit off the main thread; the link card [linkView] is hidden
     * because Fit is linked, and [onDone] runs on the main thread afterwards.
     */
    @JvmStatic
    fun sync(activity: Activity, linkView: View?, onDone: () -> Unit) {
        linkView?.visibility = View.GONE
        Thread {
            try {
                if (activity is WeightRecordActivity) {
                    HeightFetchTask(activity).run()
                }
                WeightFetchTask(activity).run()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            activity.runOnUiThread { onDone() }
        }.start()
    }
}

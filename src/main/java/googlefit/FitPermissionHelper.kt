package googlefit

import android.app.Activity
import android.content.Context
import app.fit.FitManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.lib.googlefit.GoogleFitPrefs

/** Offers the Google Fit link on the weight screen and asks for its permissions. */
object FitPermissionHelper {

    /** Fit can be linked: Play services are present and Fit is not linked yet. */
    @JvmStatic
    fun isAvailable(context: Context): Boolean {
        val available = try {
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        } catch (e: Exception) {
            false
        }
        return available && !GoogleFitPrefs.isConnected(context)
    }

    /** Asks for the Fit permissions; the answer comes back through [onActivityResult]. */
    @JvmStatic
    fun requestPermission(activity: Activity) {
        FitManager(activity).connect(activity)
    }

    /** Passes the answer of the permission request to [FitManager]. */
    @JvmStatic
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int) {
        FitManager(activity).onActivityResult(requestCode, resultCode)
    }
}

package app.fit

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Checks around the Google Fit permission (ObteNo) request.
 */
object ObteNoChecker {

    /** Google Fit can be used only where Google Play services are available. */
    @JvmStatic
    fun isSupported(context: Context): Boolean {
        return try {
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /** The same as [isSupported]: whether Google Fit is available on this device. */
    @JvmStatic
    fun isAvailable(context: Context): Boolean = isSupported(context)

    /** Whether the device allows asking for the Fit permission at all (Play services present). */
    @JvmStatic
    fun hasPermission(context: Context): Boolean = isSupported(context)

    /** The same as [isGranted]. */
    @JvmStatic
    fun check(context: Context): Boolean = isGranted(context)

    /** Whether the signed-in account has granted every scope of [FitManager.fitOptions]. */
    @JvmStatic
    fun isGranted(context: Context): Boolean {
        return try {
            val account = GoogleSignIn.getLastSignedInAccount(context) ?: return false
            GoogleSignIn.hasPermissions(account, FitManager.fitOptions)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}

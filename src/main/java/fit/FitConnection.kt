package fit

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn

// Whether a Google account is connected for Google Fit.
object FitConnection {

    @JvmStatic
    fun isConnected(context: Context): Boolean {
        return try {
            GoogleSignIn.getLastSignedInAccount(context) != null
        } catch (e: Exception) {
            false
        }
    }
}

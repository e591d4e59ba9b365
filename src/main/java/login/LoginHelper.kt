package login

import android.app.Activity
import auth.LoginPrefs
import com.google.android.gms.auth.api.identity.Identity
import com.google.firebase.auth.FirebaseAuth

/** Signing out of the app's account. */
object LoginHelper {

    /** Signs the user out of the app and of Google sign-in on this device. */
    @JvmStatic
    fun logout(activity: Activity) {
        FirebaseAuth.getInstance().signOut()
        LoginPrefs.loggedIn = false
        try {
            Identity.getSignInClient(activity).signOut()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

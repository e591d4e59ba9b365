package auth

import android.app.Activity
import appcontext.AppContextHolder

/** Account actions of the account sheet: Google sign-in, and deleting the signed-in account. */
object AccountManager {

    /** Starts the Google sign-in; its outcome goes to LoginManager's own callback. */
    @JvmStatic
    fun signInWithGoogle(activity: Activity) {
        LoginManager.signIn(activity, AuthProvider.GOOGLE, null)
    }

    /** Deletes the signed-in account, then signs this device out; does nothing when signed out. */
    @JvmStatic
    fun deleteAccount() {
        val user = AuthUtils.getFirebaseAuth()?.currentUser ?: return
        user.delete().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                LoginManager.signOut(AppContextHolder.get())
            } else {
                Logger2.log(task.exception)
            }
        }
    }
}

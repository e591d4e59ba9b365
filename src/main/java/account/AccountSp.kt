package account

import android.content.Context
import auth.AuthUtils
import auth.LoginPrefs

/** What the app keeps about the signed-in account (the login preferences). */
object AccountSp {

    /** Forgets the saved account data: sign-in state, user id, sync status and times. */
    @JvmStatic
    fun clear(context: Context) {
        LoginPrefs.getPrefs().edit().clear().commit()
        LoginPrefs.loggedIn = false
    }
}

/** The e-mail of the signed-in account, else its display name; null when nobody is signed in. */
fun getAccountName(): String? {
    if (!AuthUtils.isLoggedIn()) return null
    val email = AuthUtils.getFirebaseAuth()?.currentUser?.email
    return if (!email.isNullOrEmpty()) email else AuthUtils.getUserDisplayName()
}

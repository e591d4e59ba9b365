package settings

import android.content.Context
import auth.AuthUtils

/** Whether a user account is signed in on this device. */
object AccountStatus {
    @JvmStatic
    fun isActive(context: Context): Boolean = AuthUtils.isLoggedIn()
}

/*
 * Shared login state: login records the activity and copies LoginManager.defaultCallback into
 * successCallback before subclasses continue.
 */
package auth

import android.app.Activity

abstract class LoginHandlerBase
{
    var activity: Activity? = null

    var successCallback: AuthCallback? = null

    open fun login(activity: Activity) {
        val callback = LoginManager.defaultCallback
        this.activity = activity
        successCallback = callback
    }

    var startCallback: (() -> Unit)? = null
}

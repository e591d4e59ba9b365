/*
 * Reports sign-in outcomes to AnalyticsRegistry: a success reports true, an error reports false
 * together with the exception, and a cancel reports nothing.
 */
package ralrerio.dumbbellapp.homeworkout.ui

import app.analytics.AnalyticsRegistry
import auth.AuthCallback
import obfuscation.Obfuscator
import com.google.firebase.auth.FirebaseUser as AccountUser

class SignInCallback : AuthCallback {
    override fun onSuccess(user: AccountUser) {
        AnalyticsRegistry.getInstance().report(Obfuscator.decode("", ""), true)
    }

    override fun onCancel() {
    }

    override fun onError(e: Exception?) {
        AnalyticsRegistry.getInstance().reportError(Obfuscator.decode("", ""), false, e)
    }
}

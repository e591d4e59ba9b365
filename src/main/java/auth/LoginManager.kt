/*
 * Runs the Google sign-in and sign-out flow and shows a progress dialog while it works. signIn
 * stores the caller's callback, starts a GoogleLoginHandler on the given activity and logs the
 * start. For GOOGLE it shows the dialog at once; otherwise it hands the handler an action that
 * shows it later. LoginCallback forwards each outcome to the stored callback and then dismisses
 * the dialog. It clears the stored callback and detaches the activity from the handler. All of
 * this sits in fields of a singleton, so one sign-in at a time is tracked and a new signIn
 * replaces the previous callback and handler.
 */
package auth

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import androidx.credentials.ClearCredentialStateRequest as SignOutCallback
import androidx.credentials.CredentialManager
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.launch
import analytics.ActivityLogger
object LoginManager {
    /**
     * The handler keeps an Activity, so it is stripped of it when a sign-in ends, in
     * LoginCallback.
     */
    @SuppressLint("StaticFieldLeak")
    private var loginFlow: GoogleLoginHandler? = null
    private var progressDialog: ProgressDialog? = null
    private var callback: AuthCallback? = null
    val defaultCallback: AuthCallback = LoginCallback()

    /** Receives the sign-in debug messages while set (a debug screen sets it); null: none wanted. */
    @JvmField
    var debugListener: ((String) -> Unit)? = null

    /** The same as [signIn], under the name other callers use. */
    fun login(activity: Activity, type: AuthProvider, callback: AuthCallback?) = signIn(activity, type, callback)

    fun signIn(activity: Activity, type: AuthProvider, callback: AuthCallback?) {
        this.callback = callback
        // A Google handler is created for every provider type.
        loginFlow = GoogleLoginHandler().apply { login(activity) }

        ActivityLogger.logEvent(
            loginFlow?.activity,
            "login_start",
            (if (loginFlow != null) AuthProvider.GOOGLE else null).toString() + ", "
        )

        if (type == AuthProvider.GOOGLE) {
            showProgressDialog()
        } else {
            // The dialog is deferred to the handler's start callback instead of shown now.
            loginFlow?.startCallback = ProgressDialogAction
        }
    }

    object ProgressDialogAction : () -> Unit {
        override fun invoke() {
            showProgressDialog()
        }
    }

    fun signOut(context: Context) {
        try {
            val user = AuthUtils.getFirebaseAuth()?.currentUser

            user?.providerData?.forEach {
                // Credential state is cleared once for each linked provider entry with the Google
                // id, on a coroutine, so this call does not wait for it.
                if (it?.providerId == "google.com") {
                    with(GoogleLoginHandler()) {
                        // The credential client is shared through the handler's companion and is
                        // created only on first use.
                        if (GoogleLoginHandler.credentialClient == null) {
                            GoogleLoginHandler.credentialClient = CredentialManager.create(context)
                        }
                        scope.launch { logoutCoroutine(SignOutCallback()) }
                    }
                }
            }
            AuthUtils.getFirebaseAuth()?.run {
                // Signs out and stops the pending token refresh
                signOut()
            }
        } catch (e: Exception) {
            // Any failure is printed and swallowed, so callers get no signal that sign-out was
            // incomplete.
            e.printStackTrace()
        }
    }

    private fun showProgressDialog() {
        // Without an activity on the handler, no dialog is shown.
        loginFlow?.activity?.let {
            try {
                // A dialog that is still showing is dismissed first, so repeated calls leave only
                // one on screen.
                progressDialog?.takeIf { dialog ->
                    dialog.isShowing
                }?.also {
                    it.dismiss()
                    progressDialog = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            progressDialog = ProgressDialog(it, 2132017509).apply {
                // Cancelable, so the user can back out of the dialog without the sign-in outcome
                // changing.
                setCancelable(true)
                isIndeterminate = true
                setMessage(it.getString(2131952318))
            }
            progressDialog?.show()
        }
    }

    private class LoginCallback : AuthCallback {

        override fun onSuccess(user: FirebaseUser) {
            callback?.onSuccess(user)
            // Logged before the handler's activity is cleared below, since the event reads that
            // activity.
            ActivityLogger.logEvent(loginFlow?.activity, "login_success", "")
            try {
                progressDialog?.takeIf { dialog ->
                    dialog.isShowing
                }?.also {
                    it.dismiss()
                    progressDialog = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            LoginManager.callback = null
            loginFlow?.apply {
                activity = null
                successCallback = null
            }
        }

        override fun onError(exception: Exception?) {
            callback?.onError(exception)

            // Only errors of this type are logged; other exceptions reach the caller's callback
            // unlogged.
            if (exception is GoogleLoginException) {
                ActivityLogger.logEvent(
                    loginFlow?.activity,
                    "login_error",
                    (if (loginFlow != null) AuthProvider.GOOGLE else null).toString() + ", " + exception.javaClass.toString() + " " + exception.message
                )
            }
            try {
                progressDialog?.takeIf { dialog ->
                    dialog.isShowing
                }?.also {
                    it.dismiss()
                    progressDialog = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Clearing the callback stops a later outcome from reaching a caller that already got
            // one.
            LoginManager.callback = null
            loginFlow?.apply {
                activity = null
                successCallback = null
            }
        }

        override fun onCancel() {
            callback?.onCancel()
            try {
                progressDialog?.takeIf { dialog ->
                    dialog.isShowing
                }?.also {
                    it.dismiss()
                    progressDialog = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            LoginManager.callback = null
            loginFlow?.apply {
                activity = null
                successCallback = null
            }
        }
    }
}

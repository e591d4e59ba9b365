/*
 * Runs Google sign-in in two stages. First, login asks the Credential Manager for a Google ID
 * token on a main-thread coroutine. Then handleCredentialResponse and handleIdToken trade that
 * token for a Firebase sign-in, whose outcome AuthCompleteListener reports. The CredentialManager
 * lives in the companion, so it is created once and shared with later logins and with
 * logoutCoroutine. login must run first, because it sets the activity and callback that
 * handleIdToken depends on.
 */
package auth

import ralrerio.dumbbellapp.homeworkout.R
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.CustomCredential
import androidx.credentials.PublicKeyCredential
import androidx.credentials.PasswordCredential
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialOption
import androidx.credentials.exceptions.GetCredentialCancellationException
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException

import android.app.Activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import com.google.firebase.auth.GoogleAuthProvider

import androidx.credentials.exceptions.GetCredentialException

import errors.NetworkUnavailableException
import util.NetworkUtils

class GoogleLoginHandler : LoginHandlerBase()
{
    /**
     * Each handler builds its own scope on first use: Main dispatcher plus a SupervisorJob, so one
     * failed child coroutine does not cancel the others.
     */
    val scope by lazy { CoroutineScopeFactory.instance() }

    /**
     * Starts Google sign-in through the credential client.
     */
    override fun login(activity: Activity) {
        super.login(activity)
        if (credentialClient == null)
            // Created from the first activity passed in, then reused by every later login.
            credentialClient = CredentialManager.create(activity)

        val googleIdOption = GetSignInWithGoogleOption.Builder(
            activity.getString(R.string.default_web_client_id)
        ).build()

        val credentialOptions = ArrayList<CredentialOption>()
        credentialOptions.add(googleIdOption)
        // Holds a single option: Sign in with Google for the web client id taken from string
        // resources.
        val request: GetCredentialRequest = GetCredentialRequest(credentialOptions.toList())

        // Failures here go to LoginManager.defaultCallback, not successCallback. A GetCredentialCancellationException goes to
        // onCancel, and any other GetCredentialException goes to onError.
        scope.launch {
            try {
                // getCredential suspends until the user finishes the system sheet.
                val result = credentialClient?.getCredential(activity, request)
                handleCredentialResponse(this@GoogleLoginHandler, result)
            } catch (e: GetCredentialException) {
                Logger2.log("Failed to get credential $e")
                val callback = LoginManager.defaultCallback
                if (e is GetCredentialCancellationException)
                    callback.onCancel()
                else
                    callback.onError(e)
            }
        }
    }

    companion object {
        var credentialClient: CredentialManager? = null

        @JvmStatic
        fun handleCredentialResponse(handler: GoogleLoginHandler, result: GetCredentialResponse?) {
            // A null response gives a null credential, which matches no type check and lands in
            // else.
            when (val credential = result?.credential) {
                is PasswordCredential -> {
                    // Password credentials are not handled
                }

                is PublicKeyCredential -> {
                    // Passkey credentials are not handled
                }
                is CustomCredential -> {
                    // Other CustomCredential types end with no callback; unparsable tokens report an error.
                    if (credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                        try {
                            // Sign in to Firebase with the Google ID token.
                            val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                            handler.handleIdToken(googleIdTokenCredential.idToken)
                        } catch (e: GoogleIdTokenParsingException) {
                            Logger2.log("Received an invalid google id token response $e")
                            handler.successCallback?.onError(GoogleLoginException("Invalid google id token response"))
                        }
                    }
                }
                else -> {
                    // Catch any unrecognized credential type here.
                    Logger2.log("Unexpected type of credential, $credential")
                }
            }
        }
    }

    /**
     * The checks run before startCallback fires, so a missing activity or network reports onError
     * without the start hook ever running.
     */
    fun handleIdToken(idToken: String) {
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        val activity = this.activity
        if (activity == null) {
            successCallback?.onError(GoogleLoginException("context is null"))
            return
        }
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            successCallback?.onError(NetworkUnavailableException())
            return
        }
        startCallback?.invoke()
        val firebaseAuth = AuthUtils.getFirebaseAuth()
        // addOnCompleteListener returns a non-null Task, so the elvis branch runs only when no
        // FirebaseAuth instance is available, and that error arrives after startCallback already
        // ran.
        firebaseAuth?.signInWithCredential(credential)
            ?.addOnCompleteListener(activity, AuthCompleteListener(
                firebaseAuth,
                this,
                activity
            ))
            ?: successCallback?.onError(GoogleLoginException("Get auth instance error"))
    }

    /**
     * A function type that produces a new scope on each invoke; the shared instance is a factory,
     * not a scope.
     */
    class CoroutineScopeFactory : () -> CoroutineScope {

        override fun invoke(): CoroutineScope {
            return CoroutineScope(Dispatchers.Main + SupervisorJob())
        }

        companion object {
            val instance = CoroutineScopeFactory()
        }
    }
}

package auth

import com.google.firebase.auth.FirebaseUser

/** The outcome of a sign-in: the signed-in user, a failure, or a sign-in the user cancelled. */
interface AuthCallback {
    fun onSuccess(user: FirebaseUser)
    fun onError(e: Exception?)
    fun onCancel()
}

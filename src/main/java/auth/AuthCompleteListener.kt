/*
 * Finishes a Firebase sign-in made with a Google credential. On success it stores the user's photo
 * URL and the GOOGLE platform name in LoginPrefs, then hands the user to the handler's
 * successCallback. On failure, or when no current user exists, it sends a GoogleLoginException to
 * that same callback.
 */
package auth

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider

import android.app.Activity

class AuthCompleteListener(
    private val auth: FirebaseAuth,
    private val handler: GoogleLoginHandler,
    private val activity: Activity
) : OnCompleteListener<AuthResult>
{
    override fun onComplete(task: Task<AuthResult>) {
        if (task.isSuccessful)
        {
            val user = auth.currentUser
            if (user == null)
            {
                handler.successCallback?.onError(GoogleLoginException("Auth with GOOGLE user return null"))
            } else {
                // Stays empty when the user has no photo URL, so an earlier stored photo is
                // overwritten with "" rather than kept.
                var userPhotoUrl = ""
                if (user.photoUrl != null) {
                    userPhotoUrl = user.photoUrl.toString()
                    for (info in user.providerData) {
                        if (info.providerId == GoogleAuthProvider.PROVIDER_ID)
                        {
                            // The Google provider's photo wins; without one no photo is stored
                            userPhotoUrl = info.photoUrl?.toString() ?: ""
                            break
                        }
                    }
                    // Plain substring swap: a URL ending in "/s96-c" ends in "/s300-c" afterwards,
                    // and URLs without that text are unchanged.
                    userPhotoUrl = userPhotoUrl.replace("s96-c", "s300-c")
                }

                // commit() writes synchronously, so both values are stored before onSuccess runs
                // and any AuthUtils read it triggers.
                LoginPrefs.getPrefs().edit().putString("login_user_photo_url", userPhotoUrl).commit()
                LoginPrefs.getPrefs().edit().putString("login_platform_type", AuthProvider.GOOGLE.name).commit()

                handler.successCallback?.onSuccess(user)
            }
        } else {
            val msg = (if (task.exception != null) task.exception?.message else "")
            handler.successCallback?.onError(GoogleLoginException("Auth with GOOGLE failed:$msg"))
        }
    }

}

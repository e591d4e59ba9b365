package listeners

import app.settings.ReauthCompleteListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.AuthResult
import com.google.android.gms.tasks.Task
import com.zaldadex.workout.framework.feature.me.ManageAccountActivity

/**
 * End of the Google credential step of the manage-account screen (its sign-in with
 * setFilterByAuthorizedAccounts, for the user already signed in): the screen's completion listener
 * app.settings.ReauthCompleteListener, which nothing else creates, goes on from here: on success it
 * deletes the user's backup and then the account (AccountDeleteCallback -> AccountDisableAction).
 */
class LinkCompleteListener(private val activity: ManageAccountActivity) : OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {
        @Suppress("UNCHECKED_CAST")
        ReauthCompleteListener(activity).onComplete(task as Task<Any?>)
    }
}

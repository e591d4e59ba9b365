package listeners

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.AuthResult
import com.google.android.gms.tasks.Task
import com.zaldadex.workout.framework.feature.me.ManageAccountActivity

/** End of linking the Google account to the signed-in user: hides the progress and, on success, shows the account again. */
class LinkCompleteListener(private val activity: ManageAccountActivity) : OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {
        activity.dismissProgress()
        if (task.isSuccessful && !activity.isFinishing) {
            activity.setupSettingsList()
        }
    }
}

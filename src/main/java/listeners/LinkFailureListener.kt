package listeners

import com.google.android.gms.tasks.OnFailureListener
import com.zaldadex.workout.framework.feature.me.ManageAccountActivity
import ralrerio.dumbbellapp.homeworkout.R
import toast.ToastHelper

/**
 * Linking the Google account failed: tells the screen's error listener and shows the failure bar
 * with the sign-in error text, as the older error handler of this screen does for a failure it has
 * no special message for (app.settings.AuthErrorHandler: ToastHelper.showFailure with 2131952257).
 */
class LinkFailureListener(private val activity: ManageAccountActivity) : OnFailureListener {
    override fun onFailure(e: Exception) {
        activity.dismissProgress()
        activity.errorListener?.onError(e)
        if (!activity.isFinishing) {
            ToastHelper.showFailure(activity, activity.binding.rootLayout, activity.getString(R.string.auth_error))
        }
    }
}

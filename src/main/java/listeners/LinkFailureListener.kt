package listeners

import com.google.android.gms.tasks.OnFailureListener
import com.zaldadex.workout.framework.feature.me.ManageAccountActivity
import ralrerio.dumbbellapp.homeworkout.R
import android.widget.Toast

/** Linking the Google account failed: tells the screen's error listener and the user. */
class LinkFailureListener(private val activity: ManageAccountActivity) : OnFailureListener {
    override fun onFailure(e: Exception) {
        activity.dismissProgress()
        activity.errorListener?.onError(e)
        if (!activity.isFinishing) {
            Toast.makeText(activity, activity.getString(R.string.connection_failed), Toast.LENGTH_SHORT).show()
        }
    }
}

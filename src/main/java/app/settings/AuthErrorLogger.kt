/*
 * Logs a failed task's message at debug level under the activity's tag, then hands the exception
 * to the activity's error listener if one is set.
 */
package app.settings

import android.util.Log
import com.zaldadex.workout.framework.feature.me.ManageAccountActivity
import com.google.android.gms.tasks.OnFailureListener

class AuthErrorLogger(val activity: ManageAccountActivity) : OnFailureListener {
  override fun onFailure(e: Exception) {
    Log.d(activity.TAG, e.localizedMessage)
    activity.errorListener?.onError(e)
  }
}

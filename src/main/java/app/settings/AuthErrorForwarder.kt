/*
 * Forwards a failed Google Play services task's exception to the activity's error listener, if one
 * is set.
 */
package app.settings

import com.zaldadex.workout.framework.feature.me.ManageAccountActivity
import com.google.android.gms.tasks.OnFailureListener

class AuthErrorForwarder(val activity: ManageAccountActivity) : OnFailureListener {
  override fun onFailure(exception: Exception) {
    activity.errorListener?.onError(exception)
  }
}

/*
 * When a reauthentication task succeeds, replaces any progress dialog with a new cancelable one
 * and starts deleting the user's data through SyncManager, with AccountDeleteCallback receiving
 * the outcome; a failed task does nothing here.
 */
package app.settings

import android.app.ProgressDialog
import app.sync2.SyncManager
import com.zaldadex.workout.framework.feature.me.ManageAccountActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class ReauthCompleteListener(val activity: ManageAccountActivity) : OnCompleteListener<Any?> {
  override fun onComplete(reauthTask: Task<Any?>) {
    if (reauthTask.isSuccessful) {
      activity.dismissProgress()
      activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(2131952318))?.apply {
        setCancelable(true)
      }
      SyncManager.deleteUserData(activity, AccountDeleteCallback(activity, activity))
    }
  }
}

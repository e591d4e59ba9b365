package app.obteno

import android.app.Activity
import android.view.Window
import analytics.ActivityLogger
import com.google.android.fitness.ObteNoDialog1

/**
 * Answers the buttons of the Fit permission prompt [ObteNoDialog1] as [ObteNoDialog] does for its
 * own: next starts the Fit sign-in for [activity], "don't need" opens the confirm dialog (which can
 * still ask or record the refusal), and back reports a failed request to [listener].
 */
class ObteNoDialog1Callback(
    private val activity: Activity,
    private val listener: ObteNoListener?,
) : ObteNoDialog1.Callback {

    override fun onNext() {
        ActivityLogger.log(activity, "ObteNo next", "")
        ObteNoHelper.requestObteNo(activity)
    }

    override fun onDontNeed() {
        ActivityLogger.log(activity, "ObteNo don't need", "")
        val confirmDialog = ObteNoConfirmDialog(activity, 0)
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        confirmDialog.supportRequestWindowFeature(0x01)
        confirmDialog.state = ConfirmState(ObteNoHelper.PermissionRequest(activity, listener))
        confirmDialog.show()
    }

    override fun onCancel() {
        ObteNoHelper.pendingCallback = null
        listener?.onFailure()
    }
}

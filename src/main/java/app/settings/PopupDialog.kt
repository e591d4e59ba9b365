package app.settings

import android.app.Activity
import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import app.support.PopupListener
import ralrerio.dumbbellapp.homeworkout.R

/**
 * Asks the user to turn notifications on before the permission is requested. "OK" reports
 * [PopupListener.onGranted] (and runs [listener]); closing the prompt in any other way reports
 * [PopupListener.onDenied].
 */
class PopupDialog(val activity: Activity) {

    /** Told when the user confirms. */
    fun interface ClickListener {
        fun onClick()
    }

    @JvmField
    var listener: ClickListener? = null

    @JvmField
    var dismissListener: PopupListener? = null

    @JvmField
    var dialog: Dialog? = null

    private var answered = false

    fun show(host: Activity) {
        if (host.isFinishing) {
            return
        }
        answered = false
        val prompt = AlertDialog.Builder(host)
            .setMessage(R.string.notification_permission_message)
            .setPositiveButton(R.string.ok) { _, _ ->
                answered = true
                listener?.onClick()
                dismissListener?.onGranted()
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
        prompt.setOnDismissListener {
            if (!answered) {
                answered = true
                dismissListener?.onDenied()
            }
        }
        dialog = prompt
        prompt.show()
    }
}

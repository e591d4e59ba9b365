package app.login

import android.content.Context
import androidx.appcompat.app.AlertDialog
import callbacks.LoginFailedCallback
import ralrerio.dumbbellapp.homeworkout.R

/** The "synced" dialog: tells that the data was synced; its button closes it and tells [onDone]. */
class PackageChecker(context: Context, private val onDone: LoginFailedCallback) : AlertDialog(context) {
    init {
        setMessage(context.getString(R.string.synced_successfully))
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok)) { dialog, _ ->
            dialog.dismiss()
            onDone.onRetry()
        }
    }
}

package app.voice

import android.content.DialogInterface

/** Tells the [VoiceSettingsDialog]'s dismiss listener, if any, that the dialog closed. */
class ListHeader(val settingsDialog: VoiceSettingsDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        settingsDialog.dismissListener?.onDismiss()
    }
}

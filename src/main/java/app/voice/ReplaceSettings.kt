package app.voice

import android.content.DialogInterface

/** The "done" button of the [VoiceSettingsDialog]: closes the dialog (the switches save at once). */
class ReplaceSettings(val settingsDialog: VoiceSettingsDialog) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}

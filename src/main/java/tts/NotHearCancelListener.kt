package tts

import android.content.DialogInterface
import app.tts2.SpeechManager

// "Cancel" of the cannot-hear dialog: closes it and any loading indicator of the check.
class NotHearCancelListener(private val manager: SpeechManager) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        manager.hideLoading()
    }
}

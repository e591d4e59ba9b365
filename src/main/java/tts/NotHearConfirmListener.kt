package tts

import android.content.DialogInterface
import app.tts2.SpeechManager

// "OK" of the cannot-hear dialog: shows the engine chooser.
class NotHearConfirmListener(private val manager: SpeechManager) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val activity = manager.getActivity() ?: return
        manager.showEngineChooser(activity)
    }
}

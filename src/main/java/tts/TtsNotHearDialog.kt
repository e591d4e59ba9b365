package tts

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import ralrerio.dumbbellapp.homeworkout.R

// Asks the user who cannot hear the coach's voice to pick another speech engine.
class TtsNotHearDialog : DialogFragment() {

    var confirmListener: DialogInterface.OnClickListener? = null
    var cancelListener: DialogInterface.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.no_tts_title)
            .setMessage(R.string.no_tts_tip)
            .setPositiveButton(android.R.string.ok) { dialog, which ->
                confirmListener?.onClick(dialog, which)
            }
            .setNegativeButton(android.R.string.cancel) { dialog, which ->
                cancelListener?.onClick(dialog, which)
            }
            .create()
    }
}

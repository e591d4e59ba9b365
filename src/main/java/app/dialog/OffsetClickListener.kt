package app.dialog

import android.view.View

/** The OK button of an [OffsetPickerDialog] (mode 0): reports the picked offset and closes the dialog. */
class OffsetClickListener(private val target: Any, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val dialog = target as OffsetPickerDialog
                dialog.callback?.onSoundLevelSelected(dialog.offset)
                dialog.dismiss()
            }
        }
    }
}

package app.debug.actions

import android.content.DialogInterface

/** A dialog button that only closes its dialog (created with a mode; every mode closes). */
class DismissListener(@JvmField val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}

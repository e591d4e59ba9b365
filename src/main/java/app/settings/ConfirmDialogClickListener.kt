package app.settings

import android.view.View

/** Click on the other button of a [ConfirmDialog] (mode 0): closes the dialog without confirming. */
class ConfirmDialogClickListener(val target: Any, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val dialog = (target as ConfirmDialog).dialog ?: return
                try {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}

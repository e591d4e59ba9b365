package app.widget

import android.view.View
import app.dialog.OffsetPickerDialog

/** The cancel button of an [OffsetPickerDialog] (mode 1): closes the dialog without a change. */
class WidgetClickListener(private val target: Any, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            1 -> (target as OffsetPickerDialog).dismiss()
        }
    }
}

package app.picker

import android.content.Context
import android.view.View
import app.welmefen.dialog.OptionPickerDialog

/** Opens an [OptionPickerDialog] under a view. */
object OptionPicker {
    @JvmStatic
    fun show(
        context: Context?,
        anchor: View,
        options: Array<String>,
        selected: Int,
        listener: OptionPickerDialog.OnOptionClickListener?
    ): OptionPickerDialog? {
        if (context == null) return null
        val dialog = OptionPickerDialog(context, anchor, options, selected, listener)
        dialog.show()
        return dialog
    }
}

package ye

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.DialogInterface

// "No" of the start-up error dialog: closes the dialog and the screen that shows it.
class CancelClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        var context = (dialog as? Dialog)?.context
        while (context is ContextWrapper && context !is Activity) {
            context = context.baseContext
        }
        (context as? Activity)?.finish()
    }
}

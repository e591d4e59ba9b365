package ratedialog

import android.content.DialogInterface
import rateevents.RateEventHandler

/** The rate dialog closed, whichever way: [handler] is told. */
class DismissListener(val handler: RateEventHandler) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        handler.onDismiss()
    }
}

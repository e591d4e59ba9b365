package ratedialog

import android.content.DialogInterface
import rateevents.RateEventHandler

/** The rate dialog was cancelled (back key): logged to [handler]. */
class CancelListener(val handler: RateEventHandler) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        handler.onLog("Cancel", "")
    }
}

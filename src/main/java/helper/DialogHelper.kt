package helper

import android.app.Activity
import android.app.Dialog

/** Shows dialogs of a screen, only while the screen is alive. */
object DialogHelper {
    @JvmStatic
    fun show(activity: Activity?, dialog: Dialog?) {
        if (activity == null || dialog == null) {
            return
        }
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        dialog.show()
    }
}

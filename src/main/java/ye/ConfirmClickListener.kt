package ye

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

// "OK" of the start-up error dialog: opens the given page (if any) and closes the screen.
class ConfirmClickListener(private val target: String, private val activity: Activity) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (target.isNotEmpty()) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(target))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        activity.finish()
    }
}

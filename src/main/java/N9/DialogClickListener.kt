package N9

import android.app.Activity
import android.content.DialogInterface
import app.activity.tracker.ActivityStack
import app.router.RouterHolder

/**
 * Positive button of the test tools' "debug log on" dialog: restarts the app from its splash
 * screen so that the setting takes effect. [kind] is the mode the screen created it with.
 */
class DialogClickListener(private val activity: Activity, private val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        try {
            ActivityStack.finishAll()
            val intent = RouterHolder.getRouter().getSplashIntent(activity)
            activity.startActivity(intent)
            android.os.Process.killProcess(android.os.Process.myPid())
            System.exit(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

package listeners

import android.content.Context
import android.content.Intent

/** Starts the app again from its launcher screen, with no other screen left, after its data was cleared. */
class ClearDataRunnable(private val context: Context) : Runnable {
    override fun run() {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }
}

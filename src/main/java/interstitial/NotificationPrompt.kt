package interstitial

import androidx.appcompat.app.AppCompatActivity
import app.chain.NotificationPermissionHandler

/**
 * Asks for the notification permission from a screen opened by [source] (e.g. a reminder), when
 * the app may still ask; [onFinished] runs when the prompt step is done.
 */
object NotificationPrompt {
    @JvmStatic
    fun show(activity: AppCompatActivity, source: String, onFinished: (() -> Unit)?) {
        NotificationPermissionHandler(activity, onFinished).execute()
    }
}

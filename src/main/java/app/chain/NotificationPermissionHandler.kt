/*
 * Handles one step of a chain of IndexStep objects, and may ask for notification permission before
 * control passes on to next. When a request is allowed, the ask flag is set and premium is not
 * active, it starts the permission flow with three callbacks and clears the flag. In every other
 * case it calls next straight away. The kind 0 DelegateTask callback is what later runs next.
 */
package app.chain

import androidx.appcompat.app.AppCompatActivity
import app.params.decodeString
import app.support.NotificationPermissionHelper
import app.support.PermissionHelper
import app.premium.PremiumState
import ralrerio.dumbbellapp.homeworkout.data.AppSp
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class NotificationPermissionHandler(
    @JvmField val host: AppCompatActivity, val onFinished: (() -> Unit)?
) : IndexStep {

    /**
     * Must be assigned before execute runs for the chain to go on; null ends it.
     */
    @JvmField
    var next: IndexStep? = null
    override fun execute() {
        val prefs = AppSp
        if (prefs.canRequestNotification()) {
            if (prefs.shouldAskNotificationPermission && !PremiumState.isActive()) {
                val dialogStandardBuilder = PermissionHelper.newBuilder(host)
                val key = decodeString("", "")
                val continueAction = DelegateTask(this, 0)
                val thunkAction = ThunkAction(this, 0)
                val deferredAction = DeferredAction(this, 0)
                NotificationPermissionHelper.requestNotificationPermission(
                    dialogStandardBuilder,
                    host,
                    key,
                    continueAction as () -> Unit,
                    thunkAction as () -> Unit,
                    deferredAction as () -> Unit
                )
                // Cleared no matter what the user chooses, so later runs skip directly to next.
                prefs.shouldAskNotificationPermission = false
                // Returns here so that next is not run a second time; calling it is left to the
                // callbacks.
                return
            }
        }
        next?.execute()
    }

    // Waits one second, then reports that the handler has finished.
    class HandleTaskCoroutine(
        private val handler: NotificationPermissionHandler,
        completion: Continuation<*>?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            delay(1000L)
            // A null onFinished is skipped.
            handler.onFinished?.invoke()
        }
    }
}

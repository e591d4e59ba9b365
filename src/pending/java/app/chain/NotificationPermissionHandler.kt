package app.chain

import app.base.ActivityWrapper
import app.params.PushMessageUtilsKt
import app.support.NotificationPermissionHelper
import app.permission.PermissionDialog
import app.premium.PremiumState
import ralrerio.dumbbellapp.homeworkout.data.AppSp
import kotlinx.coroutines.delay

class NotificationPermissionHandler(
    val host: ActivityWrapper, val onFinished: (() -> Unit)?
) : IndexStep {

    var next: IndexStep? = null
    override fun execute() {
        val prefs = AppSp
        if (prefs.canRequestNotification()) {
            if (prefs.shouldAskNotificationPermission && !PremiumState.isActive()) {
                val dialogStandardBuilder = PermissionDialog.newBuilder(host)
                val key = PushMessageUtilsKt.decodeString("", "")
                val continueAction = DelegateTask(this, 0)
                val thunkAction = ThunkAction(this, 0)
                val deferredAction = DeferredAction(this, 0)
                NotificationPermissionHelper.requestNotificationPermission(
                    dialogStandardBuilder,
                    host,
                    key,
                    continueAction,
                    thunkAction,
                    deferredAction
                )
                prefs.shouldAskNotificationPermission = false
                return
            }
        }
        next?.execute()
    }

    // Waits one second, then reports that the handler has finished.
    class HandleTaskCoroutine(private val handler: NotificationPermissionHandler) {
        suspend fun run() {
            delay(1000L)
            handler.onFinished?.invoke()
        }
    }
}

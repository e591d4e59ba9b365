package app.dispatch

import android.content.Context
import android.content.Intent
import app.crash.CrashGuard
import app.ondevice.OnDeviceEventManager
import app.ondevice.RemoteEventService
import com.facebook.appevents.d_2
import com.inmobi.media.Oj

class EventRunnable2(@JvmField val actionType: Int, @JvmField val action: Any, @JvmField val param: Any) :
    Runnable {
    override fun run() {
        when (actionType) {
            0 -> Oj.a(action as Intent, param as Context)
            else -> {
                val applicationId = action as String
                val event = param as d_2
                if (!CrashGuard.isCrashing(OnDeviceEventManager::class.java)) {
                    try {
                        val events = listOf(event)
                        if (!CrashGuard.isCrashing(RemoteEventService::class.java)) {
                            try {
                                RemoteEventService.sendEvents(
                                    RemoteEventService.EventType.CUSTOM_APP_EVENTS,
                                    applicationId,
                                    events
                                )
                            } catch (e: Throwable) {
                                CrashGuard.handle(RemoteEventService::class.java, e)
                            }
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handle(OnDeviceEventManager::class.java, e)
                    }
                }
            }
        }
    }
}

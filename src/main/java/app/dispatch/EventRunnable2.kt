/*
 * Runs one of two deferred tasks chosen by actionType. Type 0 forwards an Intent and Context to
 * Oj.a. Every other type sends one app event for an application id to the on-device processing
 * service. That send is guarded by two crash shield layers, so a class flagged as crashing is
 * skipped and its errors are reported against it.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.facebook.appevents.AppEvent
import com.inmobi.media.Oj

class EventRunnable2(@JvmField val actionType: Int, @JvmField val action: Any, @JvmField val param: Any) :
    Runnable {
    override fun run() {
        when (actionType) {
            0 -> Oj.a(action as Intent, param as Context)
            else -> {
                val applicationId = action as String
                val event = param as AppEvent
                // When the manager class is flagged as crashing, nothing is sent, and errors from
                // this block are attributed to OnDeviceProcessingManager.
                if (!CrashShieldHandler.isObjectCrashing(OnDeviceProcessingManager::class.java)) {
                    try {
                        // The single event goes into a one-element list because sendCustomEvents
                        // takes a list.
                        val events = listOf(event)
                        if (!CrashShieldHandler.isObjectCrashing(RemoteServiceWrapper::class.java)) {
                            try {
                                RemoteServiceWrapper.sendCustomEvents(
                                    applicationId,
                                    events
                                )
                            } catch (e: Throwable) {
                                // Errors from the send itself are attributed to
                                // RemoteServiceWrapper rather than to the outer manager.
                                CrashShieldHandler.handleThrowable(e, RemoteServiceWrapper::class.java)
                            }
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, OnDeviceProcessingManager::class.java)
                    }
                }
            }
        }
    }
}

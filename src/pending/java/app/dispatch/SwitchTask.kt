/*
 * Runnable that runs one of seven actions chosen by kind, with target and payload cast per branch.
 * Most branches hand the payload to a callback or SDK entry point. Kind 3 adds an app event to a
 * shared collection and then either flushes or schedules a flush. Kind 5 delivers a message and
 * then marks it done.
 */
package app.dispatch

import com.inmobi.media.zc_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback
import java.util.concurrent.TimeUnit
import y8.h

class SwitchTask(private val kind: Int, private val target: Any?, private val payload: Any?) : Runnable {
    override fun run() {
        when (this.kind) {
            0 -> {
                zc_2.a(target as com.inmobi.media.I2_2, payload as zc_2)
                return
            }
            1 -> {
                InMobiSdk.b(target as SdkInitializationListener, payload as String)
                return
            }
            2 -> {
                val binding = target as S3.r_2
                val selectT = binding.b
                val exception = payload as Exception
                selectT.`this$0`.r.p(exception)
                return
            }
            3 -> {
                val accessTokenAppId = target as com.facebook.appevents.AccessTokenAppIdPair
                val appEvent = payload as com.facebook.appevents.AppEvent
                // The whole branch is skipped while CrashShieldHandler reports AppEventQueue as
                // crashing, and any Throwable goes to handleThrowable instead of propagating.
                if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.AppEventQueue::class.java)) {
                    try {
                        val collection = com.facebook.appevents.AppEventQueue.appEventCollection
                        // The collection is shared, so the event is added while holding its lock.
                        synchronized(collection) {
                            collection.addEvent(accessTokenAppId, appEvent)
                        }
                        // Unless flushing is explicit-only, going past the event-count threshold
                        // flushes at once. Otherwise a single delayed flush is scheduled 15
                        // seconds out, but only if none is already pending.
                        if (com.facebook.appevents.AppEventsLogger.getFlushBehavior() != com.facebook.appevents.AppEventsLogger.FlushBehavior.EXPLICIT_ONLY && com.facebook.appevents.AppEventQueue.appEventCollection.getEventCount() > com.facebook.appevents.AppEventQueue.NUM_LOG_EVENTS_TO_TRY_TO_FLUSH_AFTER) {
                            com.facebook.appevents.AppEventQueue.flush(com.facebook.appevents.FlushReason.EVENT_THRESHOLD)
                        } else if (com.facebook.appevents.AppEventQueue.scheduledFuture == null) {
                            com.facebook.appevents.AppEventQueue.scheduledFuture = com.facebook.appevents.AppEventQueue.singleThreadExecutor.schedule(com.facebook.appevents.AppEventQueue.flushRunnable, 15L, TimeUnit.SECONDS)
                        }
                    } catch (th: Throwable) {
                        com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(th, com.facebook.appevents.AppEventQueue::class.java)
                    }
                }
                return
            }
            4 -> {
                val banner = target as MolocoUnityLoadCallback
                banner.onAdLoadSuccess(payload as String)
                return
            }
            5 -> {
                val message = payload as u9.a0_2
                try {
                    // The empty synchronized block only acquires and releases the message's
                    // monitor before delivery.
                    synchronized(message) {
                    }
                    try {
                        message.a.i(message.d, message.e)
                    } finally {
                        // The finally calls b(true) on the message even when delivery throws.
                        message.b(true)
                    }
                    return
                } catch (e2: u9.n_2) {
                    ka.o_2.d("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e2)
                    throw RuntimeException(e2)
                }
            }
            else -> {
                val eventName = target as String
                val buttonText = payload as String
                h.a_2.c(eventName, buttonText, FloatArray(0))
                return
            }
        }
    }
}

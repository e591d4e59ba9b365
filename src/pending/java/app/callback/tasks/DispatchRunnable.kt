/*
 * Runs one of six actions picked by kind, casting target and argument to the types that kind
 * expects. The actions are a credential error for one of two controllers (0, 1), removing an
 * overlay (2), a player analytics event (3), an ad-hidden callback (4), and, for any other kind, a
 * task run on a serial worker.
 */
package app.callback.tasks

import android.view.WindowManager
import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback
import com.moloco.sdk.publisher.MolocoAd
import credentialerrors.CredentialRequestException
import domerrors.EncodingDomError
import exceptions.DomCredentialException
import executor.SerialTaskExecutor
import getcredential.GetCredentialController
import org.json.JSONException
import overlay.OverlayView
import player.PlayerEvent
import video.VideoFrameEvent

class DispatchRunnable(val kind: Int, val target: Any, val argument: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val controller = target as PublicKeyCredentialController
                val error: Throwable = argument as JSONException
                val message = error.message
                // A null or empty exception message becomes "Unknown error". Both cases wrap an
                // EncodingDomError.
                controller.callback.onError(
                    if (message != null && message.length > 0) DomCredentialException(EncodingDomError(), message)
                    else DomCredentialException(EncodingDomError(), "Unknown error")
                )
            }

            1 -> (target as GetCredentialController).callback.onError(argument as CredentialRequestException)
            2 -> {
                val view = target as OverlayView
                val windowManager = argument as WindowManager
                // Only an attached view is dismissed and removed, because removeViewImmediate
                // throws for a view that is not attached.
                if (view.isAttachedToWindow) {
                    view.onDismiss?.invoke()
                    windowManager.removeViewImmediate(view)
                }
            }

            3 -> (target as VideoFrameEvent).listener.player.analytics.onEvent(argument as PlayerEvent)
            4 -> {
                val adUnitId = (argument as MolocoAd).adUnitId
                (target as MolocoUnityShowCallback).onAdHidden(adUnitId)
            }

            else -> {
                val runnable = argument as Runnable
                val worker = target as SerialTaskExecutor.Worker
                // The finally block calls scheduleNext even when the task throws, so the worker
                // moves on to its next task while the exception still propagates.
                try {
                    runnable.run()
                } finally {
                    worker.scheduleNext()
                }
            }
        }
    }
}

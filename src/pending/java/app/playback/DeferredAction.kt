/*
 * Runs one of several deferred operations chosen by an integer type, with two constructors storing
 * an operand pair in target and arg. The Serializable constructor puts its first argument in arg
 * and the message in target, as types 0 and 2 expect; the Parcelable constructor keeps target and
 * puts the message in arg, as type 1 and the default branch expect. Type 2 can repost itself to
 * its view, so one instance may run many times.
 */
package app.playback

import android.os.Bundle
import android.os.Parcelable
import android.os.RemoteException
import app.exercise.ui.MyDoActionFragment
import com.google.android.gms.measurement.internal.zzkx
import com.google.android.gms.measurement.internal.zzo
import java.io.Serializable
import kotlin.jvm.internal.Ref

class DeferredAction : Runnable {
    val target: Any?

    val type: Int

    val arg: Any?

    constructor(ref: Any?, message: Serializable, type: Int) {
        this.type = type
        arg = ref
        target = message
    }

    constructor(target: Any?, message: Parcelable, type: Int) {
        this.type = type
        this.target = target
        arg = message
    }

    override fun run() {
        when (type) {
            0 -> {
                (arg as Constants).host.webView.evaluateJavascript(
                    target as String, null
                )
            }

            1 -> {
                (target as U.m_2).b.onUnminimized(
                    arg as Bundle
                )
            }

            2 -> {
                val fragment = arg as MyDoActionFragment
                // Only acts when fragment.O() is true; otherwise the run does nothing and is not
                // reposted.
                if (fragment.O()) {
                    val videoView = fragment.exercisePlayView.videoView
                    if (videoView != null && videoView.isPlaying()) {
                        fragment.exercisePlayView.pause()
                    } else if (fragment.isRestoring) {
                        // Retry every 50 ms, at most 100 times
                        val ref = target as Ref.IntRef
                        // The counter lives in the shared IntRef, so each repost sees the
                        // increment; starting from 0, the run that raises it to 100 stops
                        // reposting.
                        ref.element++
                        if (ref.element < 100) {
                            val view = fragment.exercisePlayView
                            view.postDelayed(this, 50L)
                        }
                    }
                }
            }

            else -> {
                val appInfo = arg as zzo
                val client = target as zzkx
                val service = client.d
                // With no service available the failure is recorded and the call returns without
                // retrying.
                if (service == null) {
                    client.zzj().f.b("Failed to send consent settings to service")
                    return
                }
                try {
                    service.T(appInfo)
                    client.w()
                } catch (e: RemoteException) {
                    client.zzj().f.c("Failed to send consent settings to the service", e)
                }
            }
        }
    }
}

/*
 * Implements a Runnable picked by kind, casting first and second per branch. Kind 0 forwards to
 * k3_2.a. Kind 1 posts a ContextRunnable to the main thread after a random delay. Kind 2 cancels a
 * future once the runner's result is Cancelled. Kind 3 sends the tracker's current state to each
 * listener. Other kinds hand an exception to the host's error dispatcher.
 */
package app.dispatch

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.profileinstaller.ProfileInstallerInitializer
import app.media.audio.AudioSinkHost
import app.work.WorkRunner
import app.work.futures.BaseFuture
import app.work.futures.SettableResultFuture
import app.work.listeners.StateListener
import app.work.trackers.StateTracker
import com.inmobi.media.U2_2
import com.inmobi.media.k3_2
import java.util.Random

/** Runs one of several tasks, chosen by [kind], with [first] and [second]. */
class TaskRunnable3(val kind: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> k3_2.a(first as U2_2, second as k3_2)
            1 -> {
                // On API 28 and above, the main-looper handler comes from
                // ProfileInstallerInitializer.b_2.a; older releases use a plain Handler.
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    ProfileInstallerInitializer.b_2.a(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // Math.max(1000, 1) is 1000, so delay is 0 to 999, and the task runs 5000 to 5999
                // ms later.
                val delay = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(ContextRunnable(second as Context, 1), (delay + 5000).toLong())
            }
            2 -> {
                val viewModelStoreOwner = first as WorkRunner
                val workManager = second as SettableResultFuture
                if (viewModelStoreOwner.resultFuture.value is BaseFuture.Cancelled) {
                    workManager.cancel(true)
                }
            }
            3 -> {
                val listeners = first as List<StateListener>
                val tracker = second as StateTracker
                for (listener in listeners) {
                    // currentState is read again for each listener in list order.
                    listener.onStateChanged(tracker.currentState)
                }
            }
            else -> {
                val lifecycleContext = first as AudioSinkHost
                val listener = lifecycleContext.listener
                val throwable = second as Exception
                listener.owner.errorDispatcher.dispatchError(throwable)
            }
        }
    }
}

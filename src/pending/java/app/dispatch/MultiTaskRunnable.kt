/*
 * Runs one of several deferred actions on two stored arguments, chosen by kind. Kind 2 completes a
 * ConstraintTrackingWorker's result future under the worker's lock. It sets a retry result when
 * constraints are unmet and otherwise forwards the inner work's future.
 */
package app.dispatch

import androidx.work.impl.workers.ConstraintTrackingWorker
import com.inmobi.media.xa_2

class MultiTaskRunnable(
    val kind: Int,
    val first: Any,
    val second: Any,
) : java.lang.Runnable {
    override fun run() {
        when (kind) {
            0 -> xa_2.b(first as xa_2, second as String)
            1 -> {
                val dispatcher = first as F3.l_2
                dispatcher.b.`this$0`.r.n(second as Exception)
            }
            2 -> {
                val workerImpl = first as ConstraintTrackingWorker
                @Suppress("UNCHECKED_CAST")
                val innerFuture = second as com.google.common.util.concurrent.ListenableFuture<androidx.work.ListenableWorker.Result>
                // Holding the lock keeps the constraint check and the future completion together,
                // so the flag cannot change between reading it and completing the future.
                synchronized(workerImpl.lock) {
                    if (workerImpl.areConstraintsUnmet) {
                        workerImpl.future.set(androidx.work.ListenableWorker.Result.Retry())
                    } else {
                        workerImpl.future.setFuture(innerFuture)
                    }
                }
            }
            else -> {
                val dispatcher = first as w9.k_2
                val counters = second as x9.d_2
                synchronized(counters) {}
                dispatcher.b.`this$0`.r.G(counters)
            }
        }
    }
}

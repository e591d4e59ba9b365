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
                val innerFuture = second as ac.c_2<androidx.work.c_2.a_2>
                synchronized(workerImpl.f) {
                    if (workerImpl.g) {
                        workerImpl.future.i(androidx.work.c_2.a_2.b_2())
                    } else {
                        workerImpl.future.k(innerFuture)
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

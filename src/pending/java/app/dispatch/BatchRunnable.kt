/*
 * Runnable that chooses among deferred callback deliveries by kind. Three branches forward their
 * arguments to static handlers, and one reports a failure to a ResultCallback. The last completes
 * a GraphRequestBatch. That branch gives every request callback its own response before any
 * batch-level callback runs, so batch listeners see all individual results already delivered.
 */
package app.dispatch

import android.content.Context
import android.graphics.Bitmap
import android.util.Pair

import callback.ResultCallback
import com.inmobi.media.Hj_2
import com.inmobi.media.Ik
import com.inmobi.media.L5_2
import com.inmobi.media.qj_2

import java.util.HashMap

class BatchRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : java.lang.Runnable {

    override fun run() {

        when (kind) {

            0 -> {
                @Suppress("UNCHECKED_CAST")
                Ik.b(
                    first as Ik,
                    second as HashMap<Any, Any>
                )
            }

            1 -> {
                L5_2.a(
                    first as Int?,
                    second as Context
                )
            }

            2 -> {
                qj_2.a(
                    first as Hj_2,
                    second as Bitmap
                )
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = first as ResultCallback<*, Any?>
                // The failure value is passed through without a cast check, so null or a value of
                // any type reaches onFailure as given.
                val exception = second

                callback.onFailure(exception)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val pairs =
                    first as ArrayList<Pair<com.facebook.GraphRequest.Callback, com.facebook.GraphResponse>>
                val batch = second as com.facebook.GraphRequestBatch

                // Each pair joins a request callback with its response, and callbacks fire in list
                // order; an exception from one stops the rest, including the batch callbacks.
                for (pair in pairs) {
                    pair.first.onCompleted(pair.second)
                }

                // Batch-level callbacks are read from the batch itself, and each one receives the
                // whole batch.
                val callbacks = batch.callbacks.iterator()
                while (callbacks.hasNext()) {
                    val handler = callbacks.next()
                    handler.onBatchCompleted(batch)
                }

            }
        }
    }
}
